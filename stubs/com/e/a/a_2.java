// Obfuscated name for NineOldAndroids 2.4.0's Animator and its AnimatorListener
// (com.nineoldandroids.animation); the animators below hand on to the served library.
package com.e.a;

import com.nineoldandroids.animation.Animator;

public class a_2 {

	final Animator animator;

	public a_2(Animator animator) {
		this.animator = animator;
	}

	/** Animator.AnimatorListener: a start, b end, c cancel, d repeat. */
	public interface a_3 {
		void a(a_2 animation);

		void b(a_2 animation);

		void c(a_2 animation);

		void d(a_2 animation);
	}

	/** The library listener that reports to l, passing owner (or a new wrapper when null). */
	public static Animator.AnimatorListener listener(final a_2 owner, final a_3 l) {
		return new Animator.AnimatorListener() {
			private a_2 of(Animator animation) {
				return owner != null ? owner : new a_2(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				l.a(of(animation));
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				l.b(of(animation));
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				l.c(of(animation));
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				l.d(of(animation));
			}
		};
	}
}
