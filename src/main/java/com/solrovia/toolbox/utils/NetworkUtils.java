package com.solrovia.toolbox.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.solrovia.toolbox.ui.listener.ProgressCallback;

public final class NetworkUtils {

	private NetworkUtils() {
	}

	/**
	 * Counts from one value to another over duration ms, reporting each step.
	 */
	public static void animateNumber(TextView view, final long from, final long to, long duration,
			final ProgressCallback callback) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(Math.max(0, duration));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				callback.onTick(from + (long) ((to - from) * animation.getAnimatedFraction()));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
				callback.onCancel();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!cancelled) {
					callback.onFinish();
				}
			}
		});
		animator.start();
	}

	/** Apps the user installed, or updates of system apps, can be uninstalled. */
	public static boolean isRemovable(Context context, ApplicationInfo info) {
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
				|| (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}
}
