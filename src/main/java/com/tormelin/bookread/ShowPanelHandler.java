/*
 * Handles the delayed message sent from EyestrainActivity.onCreate and sets the panel's visibility
 * from a lookup of the activity stack.
 */
package com.tormelin.bookread;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tormelin.BaseActivity;
import com.tormelin.common.ActivityStack;

final class ShowPanelHandler extends Handler {
	final EyestrainActivity activity;
	ShowPanelHandler(EyestrainActivity activity) {
		  this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		BaseActivity readingScreen = ActivityStack.getInstance().findActivity(new DelayedActivityFilter(this));
		ActivityStack.getInstance().getActivityAt(1);
		
		boolean show = false;
		if(readingScreen != null)
			show = true;
		// The panel is shown only when the filter found an activity; the null check guards the
		// panel field.
		if (activity.panelListenGoto != null) {
			int v = show ? View.VISIBLE : View.GONE;
			activity.panelListenGoto.setVisibility(v);
		}
	}
}
