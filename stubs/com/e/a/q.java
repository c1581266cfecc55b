// Obfuscated name for NineOldAndroids 2.4.0's ValueAnimator: hands on to
// com.nineoldandroids.animation.ValueAnimator.
package com.e.a;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ValueAnimator;

public class q extends a_2 {

	private final ValueAnimator valueAnimator;

	q(ValueAnimator valueAnimator) {
		super(valueAnimator);
		this.valueAnimator = valueAnimator;
	}

	/** AnimatorUpdateListener */
	public interface b_2 {
		void a(q animation);
	}

	/** ofInt(values) */
	public static q b(int... values) {
		return new q(ValueAnimator.ofInt(values));
	}

	/** setDuration(duration) */
	public q d(long duration) {
		valueAnimator.setDuration(duration);
		return this;
	}

	/** setStartDelay(delay) */
	public void a(long delay) {
		valueAnimator.setStartDelay(delay);
	}

	/** setInterpolator(interpolator) */
	public void a(Interpolator interpolator) {
		valueAnimator.setInterpolator(interpolator);
	}

	/** addUpdateListener(listener) */
	public void a(final b_2 listener) {
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				listener.a(q.this);
			}
		});
	}

	/** addListener(listener) */
	public void a(a_3 listener) {
		valueAnimator.addListener(listener(this, listener));
	}

	/** start() */
	public void a() {
		valueAnimator.start();
	}

	/** getAnimatedValue() */
	public Object u() {
		return valueAnimator.getAnimatedValue();
	}
}
