/*
 * Serves as the base for the scanners. startScan stores the callback, announces the scan type and
 * runs scan() on TrashCleaner's executor. The report helpers forward progress and found items to
 * that callback. The runner sends finish() after scan() unless cancelScan has already sent it.
 */
package com.solrovia.toolbox.task;

import android.content.Context;
import android.os.Process;

import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.callback.ProgressCallback;
import com.solrovia.toolbox.clean.CleanListener;
import com.solrovia.toolbox.clean.TrashItem;

import java.util.concurrent.Future;

public abstract class ScanProcessor implements CleanListener
{
	protected Context context;
	protected ProgressCallback listener;
	/**
	 * Volatile so that the scanning thread sees a cancel issued from another thread.
	 */
	protected volatile boolean cancelled = false;
	protected Future future;

	public ScanProcessor(Context context) {
		this.context = context;
	}

	@Override
	public void cancelScan() {
		// Repeated calls do nothing; cancel(true) also interrupts the thread if the scan is
		// running.
		if (!cancelled) {
			cancelled = true;
			finish();
			if (future != null) {
				future.cancel(true);
			}
		}
	}

	@Override
	public void startScan(ProgressCallback callback) {
		this.listener = callback;
		cancelled = false;
		begin();
		future = TrashCleaner.getInstance(context).submitTask(runner);
	}

	private Runnable runner = new Runnable() {
		@Override
		public void run() {
			if (!cancelled) {
				// Scan with a raised thread priority, then restore the old one.
				int oldPriority = Process
						.getThreadPriority(Process.myTid());
				try {
					Process.setThreadPriority(BACKGROUND_PRIORITY);
					scan();
				} finally {
					Process.setThreadPriority(oldPriority);
				}
				// Skipped after a cancel, because cancelScan has already sent finish.
				if (!cancelled) {
					finish();
				}
			}
		}
	};

	/**
	 * Android thread priorities follow Linux nice values, so -8 ranks above the default of 0.
	 */
	private static final int BACKGROUND_PRIORITY = -8;

	public abstract void scan();

	public abstract int getType();

	public void reportProgress(int item) {
		if (listener != null) {
			listener.onProgress(item);
		}
	}

	public void reportStart(int item) {
		if (listener != null) {
			listener.onTotal(item);
		}
	}

	public void reportItemProgress(int progress, String message) {
		if (listener != null) {
			// Per-item progress and its label go out through the callback's onError method.
			listener.onError(progress, message);
		}
	}

	public void reportItem(TrashItem item) {
		// Null items and items whose size is 0 or less are never passed on.
		if (listener != null && item != null && item.size > 0) {
			// What the scanner checked is what the clean screens suggest and preselect.
			item.suggested = item.checked;
			listener.onItem(item);
		}
	}

	public void finish() {
		reportProgress(getType());
	}

	public void begin() {
		reportStart(getType());
	}

}
