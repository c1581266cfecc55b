package com.solrovia.commonlib.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's name for the ultra-ptr pull-to-refresh frame; it takes the app's own {@link PtrHandler}
 * and hands it on to the library.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPtrHandler(final PtrHandler handler) {
		super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
				return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
			}

			@Override
			public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
				handler.onRefreshBegin(PtrFrameLayout.this);
			}
		});
	}
}
