package com.solrovia.commonlib.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh frame with the classic rotating header (ultra-ptr).
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
