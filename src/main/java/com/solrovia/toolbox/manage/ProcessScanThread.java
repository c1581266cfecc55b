/*
 * Thread that measures the used-memory ratio and, only when the recent-app list differs from the
 * last static snapshot, rescans the running processes. The scan reports back through this thread's
 * ScanProgressCallback methods. These methods turn batch counts into progress values and collect
 * distinct non-system items into the count. The ratio, count and summed size go to the listener in
 * one Bundle under keys that ProcessKiller also uses.
 */
package com.solrovia.toolbox.manage;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.clean.ProcessItem;
import com.solrovia.toolbox.utils.StorageDirs;
import com.solrovia.toolbox.utils.SizeFormatter;
import com.solrovia.toolbox.utils.SystemStats;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.util.ArrayList;
import java.util.List;

public class ProcessScanThread extends Thread implements ProcessListManager.ScanProgressCallback {

	private static final String TAG = ProcessScanThread.class.getSimpleName();

	private static final boolean DEBUG = false;

	public static final String KEY_KILL_COUNT = "kill_count", KEY_PROGRESS_COUNT = "progress_count",
			KEY_PROGRESS_SIZE = "progress_size", KEY_USED_MEMORY_RATIO = "used_memory_ratio",
			KEY_RELEASE_MEM = "release_mem";

	private Context context;

	private ResultCallback listener;

	private int memoryRatio;

	/**
	 * Scan size from onTotal and the number of onItems calls so far; both are reset before each
	 * rescan.
	 */
	private int maxProgress, progress;

	private int progressCount = 0;

	private List<ProcessItem> listed = new ArrayList<ProcessItem>();

	/**
	 * Shared by all instances and set only by snapshotRecentPackages. While it is null,
	 * shouldRefresh always reports a change.
	 */
	private static List<String> recentPackages;

	private static final int MAX_RECENT_APPS = 3;

	private static final int RECENT_TASK_LIMIT = 12;

	public ProcessScanThread(Context context, ResultCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onTotal(int count) {
		maxProgress = count;
	}

	@Override
	public void onItems(ProcessItem... processes) {
		// The value sent is p+1. Example: the 3rd of 10 batches gives 30, sent as 31, and reaching
		// maxProgress gives 99+1 = 100. Nothing is sent until onTotal sets a positive count.
		if (maxProgress > 0) {
			progress++;
			int p = 0;
			if (progress >= maxProgress) {
				p = 99;
			} else {
				p = progress * 100 / maxProgress;
			}
			if (listener != null) {
				listener.onProgress(p + 1);
			}
		}
		if (processes == null || processes.length == 0) {
			return;
		}
		// filter out system and duplicated packages
		for (ProcessItem p : processes) {
			if (!p.system) {
				if (!listed.contains(p)) {
					listed.add(p);
				}
			}
		}

		// Kept over callbacks, so this holds the count of distinct non-system items from all
		// batches.
		progressCount = listed.size();
	}

	@Override
	public void run() {

		Bundle br = new Bundle();
		/*
		 * get the memory usage first
		 */
		int[] meminfo = SystemStats.getMemoryInfo();
		int total = meminfo[1];
		// A zero total gives a ratio of 0 instead of dividing by zero. Example: total 4000 and
		// available 1000 give 75.
		memoryRatio = total > 0 ? (meminfo[1] - meminfo[0]) * 100 / total : 0;
		br.putInt(KEY_USED_MEMORY_RATIO, memoryRatio);

		if (shouldRefresh()) {
			// Clears the state that onTotal and onItems build up, so this scan's counts do not
			// include an earlier run's items.
			maxProgress = 0;
			progress = 0;
			progressCount = 0;
			listed.clear();
			ActivityManager actManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Passes this thread as the callback, so progressCount holds whatever onItems
			// collected by the time the call returns.
			List<ProcessItem> list = ProcessListManager.collectRunningProcesses(
					context, actManager, null, true, false, this);

			br.putInt(KEY_PROGRESS_COUNT, progressCount);
			// total memory of the listed processes
			long residualmem = 0;
			// Sums the whole returned list, system items included, while the count covers only
			// distinct non-system items.
			for (ProcessItem pi : list) {
				residualmem += pi.memorySize;
			}

			br.putString(KEY_PROGRESS_SIZE,
					SizeFormatter.formatBytesShort(residualmem, false));
		} else {
			// When no rescan runs, the count is 0 and no size string is added.
			br.putInt(KEY_PROGRESS_COUNT, 0);
		}

		if (listener != null) {
			listener.onResult(br);
		}

	}

	private boolean shouldRefresh() {
		List<String> packages = getRecentPackages(context);

		// Counts as a change when there is no snapshot or the sizes differ. Otherwise the lists
		// are compared element by element, in order.
		boolean changed = true;

		if (recentPackages != null) {
			if (packages.size() == recentPackages.size()) {
				changed = false;
				for (int i = 0; i < recentPackages.size(); i++) {
					if (!recentPackages.get(i).equals(packages.get(i))) {
						changed = true;
						break;
					}
				}
			}
		}
		// a short list ending with this app's own package does not count as a change
		if (changed && (packages.size() < MAX_RECENT_APPS)
				&& (packages.size() > 0)) {
			// Example: with MAX_RECENT_APPS at 3, the list [a, own package] is treated as
			// unchanged.
			if (packages.get(packages.size() - 1).equals(
					context.getPackageName())) {
				changed = false;
			}
		}

		return changed;
	}

	@SuppressLint("NewApi")
    private static List<String> getRecentPackages(Context context) {
		ArrayList<String> packages = new ArrayList<String>();
		// API 21 and up take the first three package names from usage stats in the order returned,
		// keeping duplicates and this app's own package. Older versions read recent tasks instead.
		if (Build.VERSION.SDK_INT >= 21) {
			List<UsageStats> lus = AppInfoUtils.getUsageStatsList(context);
			if ((lus != null) && (lus.size() > 0)) {
				for (int i = 0; i < lus.size(); i++) {
					String packageName = lus.get(i).getPackageName();
					packages.add(packageName);
					if (packages.size() == MAX_RECENT_APPS) {
						return packages;
					}
				}
			}
		} else {
			// Reads up to RECENT_TASK_LIMIT tasks and skips tasks with no component as well as
			// this app's own tasks.
			List<ActivityManager.RecentTaskInfo> tasks = StorageDirs.getRecentTasks(context,
					RECENT_TASK_LIMIT, 0);
			if (tasks != null) {
				for (ActivityManager.RecentTaskInfo task : tasks) {
					String pkg = null;
					if (task.baseIntent != null
							&& task.baseIntent.getComponent() != null) {
						pkg = task.baseIntent.getComponent().getPackageName();
					}
					if (pkg != null && !context.getPackageName().equals(pkg)) {
						// skip consecutive duplicates
						if (packages.size() == 0
								|| !packages.get(packages.size() - 1).equals(
										pkg)) {
							packages.add(pkg);
						}
						// Stops at three names; fewer are returned when the source runs out.
						if (packages.size() == MAX_RECENT_APPS) {
							return packages;
						}
					}
				}
			}
		}
		return packages;
	}

	/**
	 * Stores the current recent list as the baseline that later shouldRefresh calls compare
	 * against.
	 */
	public static void snapshotRecentPackages(Context context) {
		recentPackages = getRecentPackages(context);
	}
}
