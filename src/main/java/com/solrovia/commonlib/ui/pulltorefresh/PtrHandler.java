package com.solrovia.commonlib.ui.pulltorefresh;

import android.view.View;

public interface PtrHandler {
	boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	void onRefreshBegin(PtrFrameLayout frame);
}
