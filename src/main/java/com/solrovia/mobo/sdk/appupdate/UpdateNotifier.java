/*
 * Holds the current UpdateInfo in a static field that the dialog, UpdateHelper and the receiver
 * all read, and it defines the broadcast action and event codes for the update notification. The
 * single static receiver collapses the status bar, cancels the notification, and then opens the
 * dialog or installs according to the event type. After one event it unregisters itself, so
 * registerReceiver2 must run again before the next notification, as showNotification does.
 */
package com.solrovia.mobo.sdk.appupdate;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;
import java.lang.reflect.Method;

public class UpdateNotifier {

    /**
     * Null until setCurrentInfo is called; startDownload, canShowNotification,
     * buildDownloadRequest and the receiver all read it.
     */
    private static UpdateInfo currentInfo;

    /**
     * Default number of hours between update checks, used by shouldCheckUpdate when the config
     * gives 0.
     */
    public static final int UPDATE_NOTIFY_INTERVAL_HOURS = 12;
    public static final int DOWNLOAD_REQUEST_ID = 999;

    public static final String EXTRA_EVENT_TYPE = "EVENT_TYPE";
    public static final String NOTIFICATION_ACTION = "MOBO_NOTIFICATION_ACTION";

    /**
     * CLICK and VIEW share the value 1, so the switch below handles both with a single case.
     */
    public static final int EVENT_TYPE_CLICK = 1; //点击整个条目
    public static final int EVENT_TYPE_VIEW = 1; //查看
    public static final int EVENT_TYPE_OPEN = 2; //打开
    public static final int EVENT_TYPE_INSTALL = 3; //安装

    private static BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The UpdateInfo comes from the static field, not from the intent; the extras supply
            // only the event type.
            if (intent.getAction().equals(NOTIFICATION_ACTION)) {
                UpdateInfo info = getCurrentInfo();
                collapseStatusBar(context);
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(R.string.app_name);
                Bundle bundle = intent.getExtras();
                // A missing event type defaults to CLICK, which opens the dialog.
                int eventType = bundle.getInt(EXTRA_EVENT_TYPE, EVENT_TYPE_CLICK);

                switch (eventType) {
                    case EVENT_TYPE_CLICK:
                        UpdateHelper.startUpdateActivity(context, info);
                        break;
                    case EVENT_TYPE_OPEN:
                        UpdateHelper.startUpdateActivity(context, info);
                        break;
                    case EVENT_TYPE_INSTALL:
                        openOrDownload(context, info);
                        break;
                    default:
                        break;
                }
                // The receiver unregisters after one event; if it is not registered, the exception
                // is swallowed.
                try {
                    context.getApplicationContext().unregisterReceiver(notifyReceiver);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Looks up the APK by the context's package name and installs it when the file exists, without
     * the archive check that SoftUpdateDialog makes; otherwise it opens the dialog.
     */
    private static void openOrDownload(Context context, UpdateInfo info) {
        File file = DownloadFiles.getApkFile(context.getPackageName(),
                info.versionName, info.versionCode);
        if (file.exists()) {
            ApkInstaller.install(context, file);
        } else {
            UpdateHelper.startUpdateActivity(context, info);
        }
    }

    public static void registerReceiver2(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFICATION_ACTION);
        // From API 33, registerReceiver needs an export flag, and RECEIVER_NOT_EXPORTED lets only
        // broadcasts sent by this app, including its own PendingIntents, reach the receiver; the
        // application context keeps the registration independent of any Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(notifyReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(notifyReceiver, intentFilter);
        }
    }

    public static UpdateInfo getCurrentInfo() {
        return currentInfo;
    }

    public static void setCurrentInfo(UpdateInfo currentInfo) {
        UpdateNotifier.currentInfo = currentInfo;
    }

    /**
     * Calls the status bar service by reflection: "collapse" up to API 16, "collapsePanels" after
     * that; any exception is printed and ignored.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
