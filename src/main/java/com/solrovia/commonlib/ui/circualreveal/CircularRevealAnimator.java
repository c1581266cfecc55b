package com.solrovia.commonlib.ui.circualreveal;

import android.animation.Animator;
import android.view.animation.Interpolator;

/**
 * A circular reveal of a view (see {@link CircularRevealFactory}), with its own listener type.
 */
public class CircularRevealAnimator {
	private final Animator animator;

	public interface CircularRevealListener {
		void onRevealStart();

		void onRevealEnd();

		void onRevealCancel();

		void onRevealRepeat();
	}

	CircularRevealAnimator(Animator animator) {
		this.animator = animator;
	}

	public void setInterpolator(Interpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	public void setDuration(int duration) {
		animator.setDuration(duration);
	}

	public void setListener(final CircularRevealListener listener) {
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				listener.onRevealStart();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onRevealEnd();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				listener.onRevealCancel();
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				listener.onRevealRepeat();
			}
		});
	}

	public void start() {
		animator.start();
	}
}
