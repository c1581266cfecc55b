/*
 * Runs a CacheMonitor scan of one given path as a job on TrashCleaner and turns each CacheRecord
 * it delivers into a ResidualTrash item for the registered ProgressCallback. startLoad is the
 * entry point: it installs the callback, resets cancelled, calls begin() and submits the job. The
 * job's monitorListener forwards records and progress and calls finish() when the monitor
 * finishes. cancelScan stops the shared monitor before the base cancel runs.
 */
package com.solrovia.toolbox.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.callback.ProgressCallback;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.ResidualTrash;
import com.solrovia.toolbox.trash3.CacheListener;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.toolbox.trash.model.CacheRecord;
import com.solrovia.toolbox.trash.model.DirSizeInfo;

public class ListenerLoadTask extends ScanProcessor {

    private static final String TAG = ListenerLoadTask.class.getSimpleName();

    private static final boolean DEBUG = false;

    @Override
    public int getType() {
        // Same type value UpgradeCheckTask uses for its residual items.
        return 2;
    }

    public ListenerLoadTask(Context context, boolean refreshOnly) {
        super(context);
    }

    private CacheListener monitorListener = new CacheListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onRecord(CacheRecord record) {
            // Records arriving after cancellation are ignored.
            if (!cancelled && record != null) {
                ResidualTrash item = toPackageItem(record);
                reportItem(item);
            }
        }

        @Override
        public void onProgress(int errorNo, String desc) {
            // The monitor's errorNo is passed on unchanged as the progress value.
            reportItemProgress(errorNo, desc);
        }
    };

    @SuppressWarnings("ConstantConditions")
    private ResidualTrash toPackageItem(CacheRecord record) {
        if (record == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        ResidualTrash item = new ResidualTrash();

        // Each monitored directory becomes one AppTrashDir carrying its description, total size,
        // file paths and full path.
        for (DirSizeInfo dir : record.dirs) {
            AppTrashDir trashDir = new AppTrashDir();
            trashDir.label = dir.desc;
            trashDir.size = dir.totalSize;
            trashDir.files = dir.paths;
            trashDir.path = dir.fullDir;
            item.addDir(trashDir);
        }

        item.packageName = record.packageName;
        item.label = record.label;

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
        CacheMonitor.getInstance(context).stop();

        super.cancelScan();
    }

    public void startLoad(final String path, ProgressCallback callback) {
        listener = callback;

        // Cleared before begin() so a task cancelled earlier can be started again.
        cancelled = false;
        begin();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                CacheMonitor.getInstance(context).scan(monitorListener, path);
            }
        };
        future = TrashCleaner.getInstance(context).submitTask(task);
    }

    /**
     * Empty override: this task is started only through startLoad.
     */
    @Override
    public void startScan(ProgressCallback callback) {
    }

    /**
     * Empty because all work runs in the monitor job submitted by startLoad.
     */
    @Override
    public void scan() {
    }
}
