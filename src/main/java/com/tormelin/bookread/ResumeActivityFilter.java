package com.tormelin.bookread;

import com.tormelin.BaseActivity;
import com.tormelin.common.ActivityFilter;

/**
 * On resume, looks for a screen that the "go listen" button would close.
 */
final class ResumeActivityFilter implements ActivityFilter {
	final EyestrainActivity activity;
	ResumeActivityFilter(EyestrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean accept(BaseActivity candidate) {
		return new CloseFilter(null).accept(candidate);
	}
}
