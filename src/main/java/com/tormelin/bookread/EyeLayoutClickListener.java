package com.tormelin.bookread;

import android.view.View;

/**
 * A tap anywhere on the rest screen closes it and returns to reading.
 */
final class EyeLayoutClickListener implements View.OnClickListener {
	final EyestrainActivity activity;
	EyeLayoutClickListener(EyestrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
