/*
 * Wraps SDK jobs in Runnables so they can be handed to an executor: a cache clean, an update check
 * and a pre-download fetch. Each job does its work only when run, not when created.
 */
package com.solrovia.mobo.sdk;

import android.content.Context;

import com.solrovia.mobo.sdk.appupdate.UpdateChecker;
import com.solrovia.mobo.sdk.appupdate.UpdateListeners;
import com.solrovia.mobo.sdk.autodownload.PreDownloadManager;
import com.solrovia.mobo.sdk.config.CacheCleaner;

public class TaskFactory {

    public static Runnable createCleanTask(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                CacheCleaner.clean(context);
            }
        };
    }

    public static Runnable createUpdateTask(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                // The checker gets the passed context, but its dialog listener gets the static
                // context stored by MoboSDK.init, so that field is null unless init has run.
                UpdateChecker updateChecker = new UpdateChecker(context,
                        new UpdateListeners.DialogUpdateListener(MoboSDK.appContext));
                updateChecker.run();
            }
        };
    }

    public static Runnable createAutoDownloadTask() {
        return new Runnable() {
            @Override
            public void run() {
                PreDownloadManager.fetchPreDownloads();
            }
        };
    }
}
