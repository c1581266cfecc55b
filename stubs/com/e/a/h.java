// Obfuscated name for NineOldAndroids 2.4.0's IntEvaluator.
package com.e.a;

import com.nineoldandroids.animation.IntEvaluator;

public class h extends IntEvaluator {

	/** evaluate(fraction, startValue, endValue) */
	public Integer a(float fraction, Integer startValue, Integer endValue) {
		return evaluate(fraction, startValue, endValue);
	}
}
