// Obfuscated name for NineOldAndroids 2.4.0's ObjectAnimator: hands on to
// com.nineoldandroids.animation.ObjectAnimator.
package com.e.a;

import com.nineoldandroids.animation.ObjectAnimator;

public class l extends a_2 {

	private final ObjectAnimator objectAnimator;

	l(ObjectAnimator objectAnimator) {
		super(objectAnimator);
		this.objectAnimator = objectAnimator;
	}

	/** ofFloat(target, propertyName, values) */
	public static l a(Object target, String propertyName, float... values) {
		return new l(ObjectAnimator.ofFloat(target, propertyName, values));
	}

	/** setDuration(duration) */
	public l a_(long duration) {
		objectAnimator.setDuration(duration);
		return this;
	}

	/** start() */
	public void a() {
		objectAnimator.start();
	}
}
