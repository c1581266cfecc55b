package com.solrovia.toolbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The clean/speed-up header: its children shrink with it when the header gets lower than its
 * full height.
 */
public class ScaleContentRelativeLayout extends RelativeLayout {
	private int originHeight = -1;
	private boolean keepChildren;

	public ScaleContentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressWarnings("deprecation")
	public void setScaleContentBackGroundDrawable(android.graphics.drawable.Drawable drawable) {
		setBackgroundDrawable(drawable);
	}

	/** The height at which the children are at full size. */
	public void setOriginHeight(int height) {
		originHeight = height;
	}

	/** The speed-up screen's header: its children keep their size. */
	public void setHeightMode2Mgr() {
		keepChildren = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (originHeight < 0) {
			originHeight = h;
		}
		float scale = keepChildren || originHeight <= 0 ? 1f : Math.min(1f, (float) h / originHeight);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setScaleX(scale);
			getChildAt(i).setScaleY(scale);
		}
	}
}
