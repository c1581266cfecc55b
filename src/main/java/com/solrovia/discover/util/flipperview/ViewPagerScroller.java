package com.solrovia.discover.util.flipperview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller put into the banner pager in place of its own, so page turns use the given curve and
 * a fixed, slower duration.
 */
public class ViewPagerScroller extends Scroller {

	private static final int SCROLL_DURATION = 800;

	public ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
	}
}
