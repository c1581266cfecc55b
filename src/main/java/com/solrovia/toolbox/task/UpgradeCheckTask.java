/*
 * Finds residual cache directories of installed apps through CacheMonitor and reports them as
 * ResidualTrash items. When TrashCleaner's canClean() is true, it instead re-measures type-2 items
 * saved by TrashInfoDao. With refreshOnly set, scan() only stops the monitor. Otherwise it either
 * recalculates saved sizes or starts scanInstalled with monitorListener. The listener skips
 * packages found in ProcessListManager's trash-clean states, and refreshOnly decides whether built
 * items start checked.
 */
package com.solrovia.toolbox.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.ResidualTrash;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.trash3.CacheListener;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.toolbox.trash.model.CacheRecord;
import com.solrovia.toolbox.trash.model.DirSizeInfo;
import com.solrovia.toolbox.trash2.TrashInfoDao;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.io.File;
import java.util.ArrayList;

public class UpgradeCheckTask extends ScanProcessor {

    private static final String TAG = UpgradeCheckTask.class.getSimpleName();

    private static final boolean DEBUG = false;

    // 维护残留信息
    private CacheListener monitorListener;
    /**
     * When true, scan() only stops the monitor and built items start unchecked.
     */
    private boolean refreshOnly = false;

    public UpgradeCheckTask(Context context, boolean refreshOnly) {
        super(context);

        this.refreshOnly = refreshOnly;

        monitorListener = new CacheListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onRecord(CacheRecord record) {
                // Packages present as keys in the trash-clean states map are never reported.
                if (!cancelled && record != null
                        && !ProcessListManager.getInstance(UpgradeCheckTask.this.context).getTrashCleanStates()
                        .containsKey(record.packageName)) {
                    ResidualTrash item = toPackageItem(record);
                    reportItem(item);
                }
            }

            @Override
            public void onProgress(int errorNo, String desc) {
                // errorNo is forwarded unchanged as the progress value.
                reportItemProgress(errorNo, desc);
            }
        };
    }

    @Override
    public int getType() {
        // Same type passed to queryByType in calculateSizes.
        return 2;
    }

    @SuppressWarnings("ConstantConditions")
    private ResidualTrash toPackageItem(CacheRecord record) {
        if (record == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        ResidualTrash item = new ResidualTrash();

        for (DirSizeInfo dir : record.dirs) {
            AppTrashDir trashDir = new AppTrashDir();
            trashDir.label = dir.desc;
            trashDir.size = dir.totalSize;
            trashDir.files = dir.paths;
            trashDir.path = dir.fullDir;
            // Directories and the item start checked only for full scans, not refresh-only ones.
            trashDir.checked = !refreshOnly;

            item.addDir(trashDir);
        }

        item.packageName = record.packageName;
        item.label = record.label;
        item.checked = !refreshOnly;

        PackageInfo pi = null;
        try {
            // A package that isn't installed throws NameNotFoundException, which leaves appKey
            // unset.
            pi = pm.getPackageInfo(record.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (pi != null) {
            item.appKey = AppInfoUtils.buildAppKey(pi.packageName, pi.versionCode);
        }

        return item;
    }

    @Override
    public void cancelScan() {
        // The monitor is stopped before the base cancel logic runs.
        CacheMonitor.getInstance(context).stop();

        super.cancelScan();
    }

    private void calculateSizes() {
        TrashInfoDao dao = new TrashInfoDao(context);
        // Items are cast to ResidualTrash below, so stored type-2 items must load as that class.
        ArrayList<TrashItem> result = dao.queryByType(2);

        int total = result.size();
        if (total == 0) {
            return;
        }

        int progress = 0;

        for (TrashItem item : result) {
            // Item 1 of 4 reports 25, and the last reports 100.
            reportItemProgress(100 * (++progress) / total, item.label);

            ResidualTrash trashItem = (ResidualTrash) item;
            ArrayList<AppTrashDir> dirs = trashItem.dirs;
            ArrayList<AppTrashDir> newDirs = new ArrayList<AppTrashDir>();

            for (AppTrashDir dir : dirs) {
                ArrayList<String> files = dir.files;
                ArrayList<String> newFiles = new ArrayList<String>();
                // Keeps only non-empty paths whose files exist and adds their lengths onto
                // dir.size, which isn't reset first, so a stored size is counted too.
                for (String path : files) {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            newFiles.add(path);
                            dir.size += file.length();
                        }
                    }
                }
                dir.files = newFiles;
                // Directories left with no size are dropped. E.g. a directory with one existing
                // 200-byte file and one missing file keeps the one path, grows by 200 and adds 200
                // to the item.
                if (dir.size > 0) {
                    newDirs.add(dir);
                    trashItem.size += dir.size;
                }
            }

            trashItem.dirs = newDirs;
            // Every item is reported, even when all its directories were dropped.
            reportItem(item);

            // Cancellation is checked after each item; otherwise a 100 ms pause precedes the next.
            if (cancelled) {
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void scan() {
        if (this.refreshOnly) {
            // Refresh-only mode starts no scan and just halts any running monitor.
            CacheMonitor.getInstance(context).stop();
        } else {
            if (TrashCleaner.getInstance(context).canClean()) {
                calculateSizes();
            } else {
                // Full scan over installed apps; results arrive through monitorListener.
                CacheMonitor.getInstance(context).scanInstalled(monitorListener);
            }
        }
    }
}
