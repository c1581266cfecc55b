package com.solrovia.commonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the floating read-aloud window: it passes every touch to a {@link TouchCallback}
 * first, so that the window can be dragged by it.
 */
public class FloatviewViewPager extends CustomViewPager {
	private TouchCallback listener;

	public interface TouchCallback {
		void onTouch(MotionEvent motionEvent);
	}

	public FloatviewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(TouchCallback listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (listener != null) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
