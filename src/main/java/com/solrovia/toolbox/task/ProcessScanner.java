/*
 * Collects running user processes grouped by package, decides whether each package is preselected
 * for killing, and measures and reports only the preselected ones. Processes are first merged in a
 * map keyed by resolved package name. Each package is then looked up in PackageManager and has its
 * state set by updateItemState. Finally, its memory is summed from per-pid PSS, but only when it
 * is checked.
 */
package com.solrovia.toolbox.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.toolbox.clean.ProcessItem;
import com.solrovia.toolbox.utils.SystemStats;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ProcessScanner extends ScanProcessor {
    private static final String TAG_STR = "TaskScanProcessCache";
    private static final boolean DEBUG = false;
    /**
     * Orders checked items before unchecked ones, then larger size before smaller.
     */
    private Comparator<ProcessItem> comparator = new Comparator() {
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareProcesses((ProcessItem)arg0, (ProcessItem)arg1);
        }
        public int compareProcesses(ProcessItem arg0, ProcessItem arg1) {
            int left = arg0.checked ? 1 : 0;
            int right = arg1.checked ? 1 : 0;
            if (right - left > 0) {
                return 1;
            } else if (right - left < 0) {
                return -1;
            } else {
                long diff = arg1.size - arg0.size;
                if (diff > 0) return 1;
                else if (diff < 0) return -1;
                return 0;
            }
        }
    };

    public ProcessScanner(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Sets checked in priority order: the package named in AppConstants.currentPackageName is
     * disabled, marked safe and unchecked; protected processes are unchecked; otherwise a stored
     * user state wins over the whitelist default.
     */
    private void updateItemState(ProcessItem item) {
        if (item != null) {
            item.locked = false;
            item.path = item.packageName;
            if (AppConstants.currentPackageName != null && AppConstants.currentPackageName.equals(item.packageName)) {
                item.disabled = true;
                item.safe = true;
                item.checked = false;
            } else if(ProcessListManager.isProtected(context, item)) {
                item.checked = false;
            } else {
                int state = ProcessListManager.getInstance(context).getState(item.packageName);
                boolean whitelisted = ProcessListManager.isWhitelisted(context, item.packageName, item.system);

                if (state == ProcessListManager.TYPE_PROTECTED) {
                    item.checked = false;
                } else if (state == ProcessListManager.TYPE_KILLABLE) {
                    item.checked = true;
                } else {
                    // With no stored state, whitelisted packages start unchecked and all others
                    // start checked.
                    item.checked = whitelisted ? false : true;
                }
            }
        }
    }

    @Override
    public void scan() {
        HashMap<String, ProcessItem> processes = new HashMap<String, ProcessItem>();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        long elapsed = SystemClock.elapsedRealtime();

        final List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        ProcessListManager manager = ProcessListManager.getInstance(context);

        PackageManager pm = context.getPackageManager();

        int count = runningApps.size();
        // No running processes means nothing is reported; finish still comes from the base runner.
        if (count == 0) {
            return;
        }

        for (ActivityManager.RunningAppProcessInfo currentProcess : runningApps) {
            String key = ProcessListManager.resolveProcessPackage(currentProcess);

            // Processes that ProcessListManager does not count as user processes are skipped.
            if (!ProcessListManager.isUserProcess(key, currentProcess.uid)) {
                continue;
            }

            ProcessItem process;
            // Several processes of the same package merge into one item that keeps every pid.
            process = processes.get(key);
            if (process == null) {
                process = new ProcessItem();
            }
            process.addPid(currentProcess.pid);
            processes.put(key, process);
        }

        int i = 0;
        for (String key : processes.keySet()) {
            // Progress is sent before each package is handled, so 4 packages report 0, 25, 50 and
            // 75.
            reportItemProgress((100 * i++) / processes.size(), key);

            ProcessItem item = processes.get(key);
            if (item == null) {
                continue;
            }

            PackageInfo info;

            try {
                // Packages that PackageManager cannot find are dropped without a report.
                info = pm.getPackageInfo(key, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            item.updateFromPackage(pm, info);
            updateItemState(item);
            // Only checked items are measured and reported; unchecked ones never reach the
            // callback.
            if (item.checked) {
                for (int currentPid : item.pids) {
                    int[] pids = {
                        currentPid
                    };

                    // PSS is fetched one pid at a time, and the values arrive in kB.
                    int[] mProcessPss = SystemStats.getProcessPssValues(
                            am, pids);
                    for (int k = 0; k < mProcessPss.length; k++) {
                        float ratio = 1.0F;
                        if (item.disabled) {
                            ratio = 0.80110615F;
                        }

                        // Disabled items count a fixed fraction of their PSS: 1000 kB becomes
                        // (int) 801.1 = 801 kB, or 820224 bytes.
                        int readMem = (int) (mProcessPss[k] * ratio);

                        // kB to bytes
                        item.size += ((long) readMem * 1024);
                    }
                }

                reportItem(item);
            }
            // Cancellation is checked after each package, so the package in hand is still
            // reported.
            if (cancelled) {
                break;
            }
        }

    }
}
