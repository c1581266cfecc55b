/*
 * Singleton that reports system memory figures to registered listeners. start() schedules a Timer
 * task that fires once, 120 seconds later, and calls notifyListeners. notifyListeners reads
 * SystemStats and passes total, used and used-percent to every listener, but only when the
 * available figure has changed since the last report. The listener list is guarded by its own
 * lock. stop() cancels the timer so that start() can schedule it again, and release() stops the
 * shared instance and drops it.
 */
package com.solrovia.toolbox.manage;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solrovia.toolbox.utils.SystemStats;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class MemoryMonitor {

	public static final boolean DEBUG = false;

	private static final String TAG = "MemoryMonitor";

	/**
	 * Delay before the monitor task's only run: Timer.schedule is given no period, so the task
	 * fires once.
	 */
	private static final int POLL_DELAY_MS = 120000;

	private static MemoryMonitor instance = null;

	/**
	 * Holds the application context, so the long-lived singleton keeps no reference to an Activity
	 * passed in by a caller.
	 */
	private Context context;

	private ArrayList<MemoryListener> listeners = new ArrayList<MemoryListener>();

	/**
	 * Available figure from the last notification. It starts at 0, so the first reading with a
	 * non-zero available value is always reported.
	 */
	private long lastAvailable = 0;

	private boolean started = false;

	private Timer timer;
	private MonitorTask monitorTask;

	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

	};

	public static interface MemoryListener {

		public void onMemoryChanged(long total, long used, int ratio);

	}

	private class MonitorTask extends TimerTask {

		@Override
		public void run() {
			notifyListeners();
		}

	}

	private MemoryMonitor(Context context) {
		this.context = context.getApplicationContext();
	}

	public synchronized static MemoryMonitor getInstance(Context context) {
		if (instance == null) {
			instance = new MemoryMonitor(context);
		}
		return instance;
	}

	/**
	 * Repeated calls do nothing until stop() clears started.
	 */
	public void start() {
		if (!started) {
			prepare();
			scheduleTimer();
			started = true;
		}
	}

	private void prepare() {

	}

	private void unbindMonitorService() {
		try {
			this.context.unbindService(connection);
		} catch (Exception ex) {
			// the service may not be bound
		}
	}

	private void scheduleTimer() {
		if (timer == null) {
			timer = new Timer();
			monitorTask = new MonitorTask();
			timer.schedule(monitorTask, POLL_DELAY_MS);
		}
	}

	/**
	 * Nulls both the task and the timer after cancelling them. A cancelled Timer or TimerTask
	 * cannot be scheduled again, and scheduleTimer only creates new ones when timer is null.
	 */
	private void cancelTimer() {
		if (monitorTask != null) {
			monitorTask.cancel();
		}
		monitorTask = null;
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = null;
	}

	public int getUsedMemory() {
		return SystemStats.getMemoryUsagePercent();
	}

	public void notifyListeners() {
		int[] meminfo = SystemStats.getMemoryInfo();
		// Index 0 is treated as available and index 1 as total. The update is skipped when
		// available equals the last value sent, or when total is zero, which would make the
		// division below fail.
		if (lastAvailable != meminfo[0] && meminfo[1] != 0) {
			int total = meminfo[1];
			// Example: total 2000 and available 500 give used 1500 and usage 1500*100/2000 = 75.
			int usage = (meminfo[1] - meminfo[0]) * 100 / total;

			synchronized (listeners) {
				for (MemoryListener listener : listeners) {
					listener.onMemoryChanged(total, total - meminfo[0], usage);
				}
			}
			// Updated only after listeners are called, so an unchanged reading never fires a
			// second time.
			lastAvailable = meminfo[0];
		}
	}

	public void addListener(MemoryListener listener) {
		synchronized (listeners) {
			// Duplicate listeners, as judged by equals, are ignored.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(MemoryListener l) {
		synchronized (listeners) {
			if (listeners.contains(l)) {
				listeners.remove(l);
			}
		}
	}

	public void stop() {
		unbindMonitorService();
		cancelTimer();
		started = false;
	}

	public synchronized static void release() {
		instance.stop();
		instance = null;
	}
}
