package com.solrovia.discover.util.flipperview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page transformer: the pages beside the centre one shrink a little and fade.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.9f;
	private static final float MIN_ALPHA = 0.6f;

	private int selectedPosition;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			page.setAlpha(MIN_ALPHA);
			page.setScaleY(MIN_SCALE);
			return;
		}
		float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
		page.setScaleY(scale);
		page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
	}
}
