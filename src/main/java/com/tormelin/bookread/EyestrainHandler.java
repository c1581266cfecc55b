package com.tormelin.bookread;

import android.os.Handler;
import android.os.Message;

/**
 * Each timer tick shows the rest screen, but only while a reading screen is on top.
 */
final class EyestrainHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		if (EyestrainManager.isReadingScreen()) {
			EyestrainManager.launch();
		}
	}
}
