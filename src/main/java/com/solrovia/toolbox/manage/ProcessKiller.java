/*
 * Thread that collects the running processes, sets aside the protected packages and kills the rest
 * through PackageUtils. Coarse progress (0, 50, 100) goes to the ResultCallback, and a per-item
 * label and size go to the CleanCallback. The final Bundle uses ProcessScanThread's keys for the
 * kill count, an estimated used-memory ratio, and the freed memory as text.
 */
package com.solrovia.toolbox.manage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.solrovia.toolbox.clean.ProcessItem;
import com.solrovia.toolbox.utils.NumberParser;
import com.solrovia.toolbox.utils.PackageUtils;
import com.solrovia.toolbox.utils.SizeFormatter;
import com.solrovia.toolbox.utils.SystemStats;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessKiller extends Thread {

	private static final String TAG = ProcessKiller.class.getSimpleName();

	private static final boolean DEBUG = false;

	private static final int STATE_IDLE = 0,
			STATE_RUNNING = 1, STATE_PAUSED = 2,
			STATE_DONE = STATE_PAUSED;

	private static final int PROGRESS_COMPLETE = 100;

	private static final String[] PROTECTED_PACKAGES = new String[] {
			"com.baidu.superservice",
	};

	protected Context context;

	protected ActivityManager activityManager;

	private ResultCallback listener;

	private CleanCallback callback;

	private boolean instantKill = true;

	/**
	 * This constructor leaves instantKill at its default of true.
	 */
	public ProcessKiller(Context context, ResultCallback listener,
			CleanCallback callback) {
		this.context = context;
		this.listener = listener;
		this.callback = callback;

		this.activityManager = (ActivityManager) this.context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public ProcessKiller(Context context, ResultCallback listener,
			CleanCallback callback, boolean instant) {
		this.context = context;
		this.listener = listener;
		this.callback = callback;
		this.instantKill = instant;

		this.activityManager = (ActivityManager) this.context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onProgress(0);
		}
		HashMap<String, ProcessItem> mapPackages = new HashMap<String, ProcessItem>();
		List<ProcessItem> procList = ProcessListManager
				.collectRunningProcesses(context, activityManager, mapPackages,
						true, false, null);
		// Progress 50 marks the end of the process scan.
		if (listener != null) {
			listener.onProgress(50);
		}
		// 过滤要保护的进程
		List<ProcessItem> filterProcessList = new ArrayList<ProcessItem>();

		// For each protected package, only the first list item whose name matches, ignoring case,
		// is set aside. removeAll then drops the items that were set aside from the kill list.
		for (int i = 0; i < PROTECTED_PACKAGES.length; i++) {
			for (int j = 0; j < procList.size(); j++) {
				if (procList.get(j).packageName
						.equalsIgnoreCase(PROTECTED_PACKAGES[i])) {
					filterProcessList.add(procList.get(j));
					break;
				}
			}
		}
		procList.removeAll(filterProcessList);

		// update progress: length of process list
		if (callback != null) {
			// Reports how many items will be killed, which matches the number of onDetail calls
			// that follow.
			callback.onProgressValue(procList.size());
		}
		// Available memory is read before killing. The ratio below adds the killed processes'
		// memory to this pre-kill figure instead of reading availability again.
		int availSize = SystemStats.getMemoryInfo()[0];
		int processCount = killProcesses(procList);
		if (listener != null) {
			listener.onProgress(PROGRESS_COMPLETE);
		}

		if (listener != null) {
			listener.onProgress(PROGRESS_COMPLETE);
		}

		Bundle br = new Bundle();

		// Only the total, mi[1], is used from this second reading.
		int[] mi = SystemStats.getMemoryInfo();
		// total memory of the killed processes
		int residualmem = 0;
		for (ProcessItem pi : procList) {
			residualmem += pi.memorySize;
		}
		String mem = "";
		// Sums below 1024*1000 are shown with a K suffix, so 51200 gives "51200K", while 2048000
		// goes through formatMegaBytes.
		if (residualmem >= 1024 * 1000) {
			mem = SizeFormatter.formatMegaBytes(residualmem);
		} else {
			mem = residualmem + "K";
		}

		int usage = 0;
		if (mi[1] > 0) {
			int total = mi[1];

			// Example: total 2000000, available 500000 and residual 100000 give used 1400000 and
			// usage 70.
			int used = total - (availSize + residualmem);

			usage = used * 100 / total;
			// Usage is capped at 99, and 99 is also reported when total is zero or less.
			if (usage >= 100) {
				usage = 99;
			}
		} else {
			usage = 99;
		}

		br.putInt(ProcessScanThread.KEY_KILL_COUNT, processCount);
		br.putInt(ProcessScanThread.KEY_USED_MEMORY_RATIO, usage);
		br.putInt(ProcessScanThread.KEY_PROGRESS_COUNT, 0);
		br.putString(ProcessScanThread.KEY_RELEASE_MEM, mem);

		if (listener != null) {
			listener.onResult(br);
		}
	}

	protected int killProcesses(List<ProcessItem> list) {
		int result = 0;
		long totalSize = 0;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Running total of the sleeps in non-instant mode.
		int delay = 0;

		for (ProcessItem item : list) {
			PackageUtils.killPackageInBackground(am, item.packageName, true);
			result++;
			totalSize += item.memorySize;
			callback.onDetail(item.label,
					NumberParser.formatKilobytes(item.memorySize));
			// Non-instant mode sleeps 100 ms after each kill, but only for the first 20 kills
			// (2000 ms in all). Instant mode sleeps once for 100 ms after the loop.
			if (!instantKill && delay < 2000) {
				SystemClock.sleep(100);
				delay += 100;
			}
		}
		if (instantKill) {
			SystemClock.sleep(100);
		}
		callback.onMessage(SizeFormatter.formatBytesShort(totalSize, false));
		return result;
	}

}
