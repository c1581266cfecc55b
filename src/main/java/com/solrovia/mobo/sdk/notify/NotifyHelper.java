package com.solrovia.mobo.sdk.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.notification.BaseNotification;
import com.solrovia.mobo.sdk.notification.NotificationData;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;

/**
 * The progress notification of one download: started, percent, and done (tap installs the file).
 */
public class NotifyHelper {
    private final NotificationData data;
    private final NotificationCompat.Builder builder;

    public NotifyHelper(Context context, NotificationData data) {
        this.data = data;
        BaseNotification.createChannel(context);
        builder = new NotificationCompat.Builder(context, BaseNotification.CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(data.contentTitle)
                .setTicker(context.getString(R.string.mobosdk_download_notify_ticker))
                .setOnlyAlertOnce(true);
    }

    public void showStarted(Context context) {
        builder.setOngoing(true).setProgress(100, 0, true);
        notify(context);
    }

    public void updateProgress(Context context, int percent) {
        builder.setOngoing(true).setProgress(100, percent, false)
                .setContentText(percent + "%");
        notify(context);
    }

    public void showComplete(Context context) {
        builder.setOngoing(false).setProgress(0, 0, false).setAutoCancel(true)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(R.string.mobosdk_finish_install));
        File file = new File(data.filePath);
        if (file.exists()) {
            builder.setContentIntent(PendingIntent.getActivity(context, data.id,
                    ApkInstaller.getInstallIntent(context, file),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notify(context);
    }

    private void notify(Context context) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(data.id, builder.build());
    }
}
