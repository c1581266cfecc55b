// Obfuscated name for NineOldAndroids 2.4.0's ViewPropertyAnimator
// (com.nineoldandroids.view.ViewPropertyAnimator).
package com.e.c;

import android.view.View;

import com.e.a.a_2.a_3;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class b_2 {

	private final ViewPropertyAnimator animator;

	private b_2(ViewPropertyAnimator animator) {
		this.animator = animator;
	}

	/** animate(view) */
	public static b_2 a(View view) {
		return new b_2(ViewPropertyAnimator.animate(view));
	}

	/** setDuration(duration) */
	public b_2 a(long duration) {
		animator.setDuration(duration);
		return this;
	}

	/** translationY(value) */
	public b_2 d(float value) {
		animator.translationY(value);
		return this;
	}

	/** rotation(value) */
	public b_2 j(float value) {
		animator.rotation(value);
		return this;
	}

	/** setListener(listener) */
	public b_2 a(a_3 listener) {
		animator.setListener(com.e.a.a_2.listener(null, listener));
		return this;
	}
}
