/*
 * Process-wide coordinator that starts, tracks and cancels app downloads through xUtils HTTP.
 * install either reports an already downloaded file or calls startDownload, which registers the
 * task under its package name, attaches a DownloadCallback and submits the request to a
 * three-thread executor. Running tasks are found by package name, and their callbacks by the
 * CardApp object, so cancelling goes from name to task to callback. DownloadCallback.onFinished
 * calls back into removeRunningTask once a download succeeds.
 */
package com.solrovia.cardsmodule.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.download.StorageChecker;
import com.solrovia.mobo.sdk.util.StorageUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadManager {

    /**
     * In milliseconds: 30 * 1000 = 30000, i.e. 30 seconds.
     */
    public static final int         CONNECT_TIMEOUT = 30 * 1000;
    public static final int         MAX_RETRY       = 5;

    private static final int        POOL_SIZE       = 3;
    /**
     * Shared by every request, so at most three downloads transfer at once and the rest wait.
     */
    private final Executor          executor        = new PriorityExecutor(POOL_SIZE, true);
    private final ConcurrentHashMap<CardApp, DownloadCallback> callbacks = new ConcurrentHashMap<CardApp, DownloadCallback>(POOL_SIZE);

    private Map<String, CardApp>     runningTasks;
    private ConcurrentHashMap<String, Integer> statusByPackage = null;
    private static volatile DownloadManager instance;

    private DownloadManager() {
        statusByPackage = new ConcurrentHashMap<String, Integer>();
        runningTasks = new ConcurrentHashMap<String, CardApp>();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void saveTask(CardApp task) {
        if (MoboSDK.getContext() != null) {
            DownloadDao.save(task);
        }
    }

    public boolean hasRunningTasks() {
        return runningTasks.size() != 0;
    }

    /**
     * Synchronized on the manager so two concurrent calls for the same task cannot both start a
     * download.
     */
    public synchronized void install(final CardApp task) {
        boolean fexists = DownloadDao.checkFileExists(task, DownloadDao.MODE_FILE);
        if (fexists) {
            // The file is already complete, so the task goes straight to status 3, the value
            // onSuccess writes, and no request is made.
            task.status = 3;
            DownloadDao.save(task);
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putSerializable(task.packageName, task);
            intent.putExtras(b);
            EventBus.fireEvent(EventType.BUTTON_INSTALL_STATE, intent);
        } else {
            startDownload(task);
        }
    }

    public void cancelPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            // A package that is not running gives null, which cancelTask ignores.
            CardApp task = runningTasks.get(packageName);
            cancelTask(task);
        }
    }

    public void cancelTask(CardApp task) {
        if (task != null) {
            Callback.Cancelable callback = callbacks.get(task);
            if (callback != null) {
                callback.cancel();
            }
        }
    }

    public void cancelAll() {
        // Iterating a ConcurrentHashMap does not throw if onFinished removes entries meanwhile.
        for (Map.Entry<String, CardApp> task : runningTasks.entrySet()) {
            cancelTask(task.getValue());
        }
    }

    public void removeTask(String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                CardApp task = runningTasks.get(packageName);
                if (task != null) {
                    cancelTask(task);
                    runningTasks.remove(packageName);
                }
                // The database row is deleted even when the package was not running.
                DownloadDao.deleteByPackage(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装已下载的apk
     * 
     * @param name
     * @param versionName
     * @param versionCode
     */
    public void installApk(String name, String versionName, int versionCode) {
        StorageUtils.installApk(DownloadFiles.getFilePath(DownloadFiles.buildFileName(name, versionName, versionCode)));
    }

    private void startDownload(CardApp task) {
        if (task != null) {
            long totalSize = task.size;
            // Without enough free space for task.size the method returns silently: no event fires
            // and nothing is registered.
            if (StorageChecker.hasEnoughSpace(MoboSDK.getContext(), totalSize)) {
                String packageName = task.packageName;
                runningTasks.put(packageName, task);

                // An existing callback for this task object is reused, keeping its cancel state,
                // instead of building a new one.
                DownloadCallback callback = callbacks.get(task);
                if (callback == null) {
                    callback = new DownloadCallback(task);
                }
                // Needed so the callback's onFinished can remove the task from runningTasks.
                callback.setDownloadManager(this);
                RequestParams params = new RequestParams(task.downloadUrl);
                params.setSaveFilePath(DownloadFiles.getFilePath(
                                                       DownloadFiles.buildFileName(task.name, task.versionName, task.versionCode)));
                params.setExecutor(executor);
                params.setCancelFast(true);
                params.setConnectTimeout(CONNECT_TIMEOUT);

                // The Cancelable returned by the request is handed to the callback, so cancelling
                // the callback stops the HTTP transfer.
                callback.setCancelable(x.http().get(params, callback));
                callbacks.put(task, callback);
            }
        }
    }

    public CardApp getRunningTask(CardApp task) {
        String packageName = task.packageName;
        // Looks up by package name and returns the stored instance, which may be a different
        // object than the argument.
        CardApp mTask = runningTasks.get(packageName);
        return mTask;
    }

    public void removeRunningTask(CardApp task) {
        runningTasks.remove(task.packageName);
    }

}
