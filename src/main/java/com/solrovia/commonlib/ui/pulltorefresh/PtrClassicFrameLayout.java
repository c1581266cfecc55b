package com.solrovia.commonlib.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh frame with the classic rotating header (ultra-ptr).
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	public PtrClassicFrameLayout(Context context) {
		super(context);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
