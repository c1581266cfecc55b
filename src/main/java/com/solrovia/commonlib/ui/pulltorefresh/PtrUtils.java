package com.solrovia.commonlib.ui.pulltorefresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class PtrUtils {

	/** True when the content is scrolled to its top, so a pull may start a refresh. */
	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
