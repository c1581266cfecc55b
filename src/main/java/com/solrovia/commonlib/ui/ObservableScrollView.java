package com.solrovia.commonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, and reaching an edge, to a {@link ScrollViewListener}.
 */
public class ObservableScrollView extends ScrollView {
	private ScrollViewListener scrollViewListener;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollViewListener == null) {
			return;
		}
		scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
		if (y == 0) {
			scrollViewListener.onScrollEdge(true);
		} else if (getChildCount() > 0 && y + getHeight() >= getChildAt(0).getHeight()) {
			scrollViewListener.onScrollEdge(false);
		}
	}
}
