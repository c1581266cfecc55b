package com.tormelin.bookread;

import com.tormelin.BaseActivity;
import com.tormelin.common.ActivityFilter;

/**
 * For the delayed panel check: looks for a screen that the "go listen" button would close.
 */
final class DelayedActivityFilter implements ActivityFilter {
	final ShowPanelHandler handler;
	DelayedActivityFilter(ShowPanelHandler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean accept(BaseActivity candidate) {
		return new CloseFilter(null).accept(candidate);
	}
}
