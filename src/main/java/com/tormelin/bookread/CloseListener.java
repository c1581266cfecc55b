/*
 * Closes the eye-strain screen and also finishes the first activity on the stack that CloseFilter
 * accepts.
 */
package com.tormelin.bookread;

import android.view.View;

import com.tormelin.BaseActivity;
import com.tormelin.common.ActivityStack;

final class CloseListener implements View.OnClickListener {
	final EyestrainActivity activity;
	CloseListener(EyestrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The reminder is marked as shown before anything is finished.
		EyestrainManager.setReminderShown(true);
		 
		// 关闭匹配的阅读界面
		BaseActivity readingScreen = ActivityStack.getInstance().findActivity(new CloseFilter(this));
		// When nothing matches, only the eye-strain screen closes.
		if (readingScreen != null) {
			readingScreen.finish();
		}

		activity.finish();
	}
}
