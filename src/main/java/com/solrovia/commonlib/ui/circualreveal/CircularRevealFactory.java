package com.solrovia.commonlib.ui.circualreveal;

import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularRevealFactory {

	/** A reveal of the view growing a circle centred at (cx, cy) from startRadius to endRadius. */
	public static CircularRevealAnimator create(View view, int cx, int cy, float startRadius, float endRadius) {
		return new CircularRevealAnimator(ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius));
	}
}
