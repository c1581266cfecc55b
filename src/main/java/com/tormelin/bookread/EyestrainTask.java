package com.tormelin.bookread;

import com.tormelin.ReaderSettings;

import java.util.Timer;
import java.util.TimerTask;

/**
 * (Re)starts the reminder timer with the interval chosen in the reader settings; an interval of
 * -1 (off) only stops it.
 */
final class EyestrainTask implements Runnable {
	@Override
	public final void run() {
		EyestrainManager.cancelTimer();
		long interval = EyestrainManager.getInterval(ReaderSettings.getEyestrainOffset());
		if (interval > 0) {
			Timer timer = new Timer();
			EyestrainManager.timer = timer;
			EyestrainManager.timerActive = true;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					EyestrainManager.handler.sendEmptyMessage(0);
				}
			}, interval, interval);
		}
	}
}
