/*
 * An empty click handler makes the panel clickable, so taps on the panel are consumed there.
 */
package com.tormelin.bookread;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
	final EyestrainActivity activity;
	PanelClickListener(EyestrainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// 点击面板不做处理
	}
}
