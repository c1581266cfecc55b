package com.solrovia.mobo.sdk.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Posts one notification built from its data: subclasses give the intent opened on tap and the
 * content view. build prepares the notification, show posts it under data.id.
 */
public abstract class BaseNotification<T extends BaseNotificationData> {
    public static final String CHANNEL_ID = "mobosdk";

    protected Context context;
    protected T data;
    protected NotificationManager notificationManager;
    protected Notification notification;
    protected PendingIntent contentIntent;
    protected RemoteViews remoteViews;

    public BaseNotification(Context context, T data) {
        this.context = context;
        this.data = data;
    }

    /** Creates the SDK's notification channel where the system needs one. */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public Intent createIntent(Context context, T data) {
        return null;
    }

    public RemoteViews createRemoteViews(Context context, T data) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public Intent getIntent(Context context, BaseNotificationData data) {
        return createIntent(context, (T) data);
    }

    @SuppressWarnings("unchecked")
    public RemoteViews getRemoteViews(Context context, BaseNotificationData data) {
        return createRemoteViews(context, (T) data);
    }

    public RemoteViews getCustomContentView(Context context, BaseNotificationData data) {
        return getRemoteViews(context, data);
    }

    protected PendingIntent createContentIntent(Context context, BaseNotificationData data) {
        Intent intent = getIntent(context, data);
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, data.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    protected RemoteViews createContentView(Context context, BaseNotificationData data) {
        return getCustomContentView(context, data);
    }

    /** A plain view with the title and text, for subclasses without a layout of their own. */
    protected RemoteViews buildDefaultRemoteViews(Context context, T data) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                android.R.layout.simple_list_item_2);
        views.setTextViewText(android.R.id.text1, data.contentTitle != null ? data.contentTitle
                : data instanceof NotificationData ? ((NotificationData) data).appName : null);
        views.setTextViewText(android.R.id.text2, data.contentText);
        return views;
    }

    public void build(Context context) {
        if (data == null) {
            return;
        }
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(context);
        contentIntent = createContentIntent(context, data);
        remoteViews = createContentView(context, data);
        String title = data.contentTitle;
        if (title == null && data instanceof NotificationData) {
            title = ((NotificationData) data).appName;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(data.icon != 0 ? data.icon : android.R.drawable.stat_notify_more)
                .setTicker(data.tickerText != null ? data.tickerText : title)
                .setContentTitle(title)
                .setContentText(data.contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (remoteViews != null) {
            builder.setCustomContentView(remoteViews);
        }
        if (data.iconBitmap != null) {
            builder.setLargeIcon(data.iconBitmap);
        }
        notification = builder.build();
    }

    public void show(Context context) {
        build(context);
        if (notification != null && notificationManager != null) {
            notificationManager.notify(data.id, notification);
        }
    }
}
