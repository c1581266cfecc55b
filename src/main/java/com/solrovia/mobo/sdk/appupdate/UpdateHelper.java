/*
 * Static helpers that turn an UpdateInfo into either the SoftUpdateDialog activity, started
 * directly or posted through BackgroundTasks, or an ongoing notification whose taps broadcast
 * NOTIFICATION_ACTION to the receiver in UpdateNotifier. They also build a DownloadRequest and an
 * AppVersionInfo from the update, choosing the increment package when hasIncrement is set, and
 * they throttle update checks with a timestamp kept in preferences. isNotifyFocused and
 * isNotifyGranted both return false, so canShowNotification returns false and showNotification
 * takes its plain text branch.
 */
package com.solrovia.mobo.sdk.appupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.download.DownloadRequest;
import com.solrovia.mobo.sdk.bean.AppVersionInfo;
import com.solrovia.mobo.sdk.task.BackgroundTasks;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateHelper {

    /**
     * Posts a request of type 0 that carries the dialog intent; the intent is null when the
     * context is null.
     */
    public static void startBackgroundDownload(Context context, UpdateInfo info) {
        BackgroundTasks.TaskRequest request = new BackgroundTasks.TaskRequest();
        request.context = context;
        request.type = 0;
        request.intent = createDialogIntent(context, info);

        BackgroundTasks.post(request);
    }

    public static void startUpdateActivity(Context context, UpdateInfo info) {
        if (context != null) {
            // Does nothing for a null context.
            context.startActivity(createDialogIntent(context, info));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because callers such as the broadcast receiver pass a
     * non-Activity context; the "updateinfo" key must match what SoftUpdateDialog.onCreate reads.
     */
    private static Intent createDialogIntent(Context context, UpdateInfo info) {
        Intent intent = null;
        if (context == null) {
            return intent;
        }
        intent = new Intent(context, SoftUpdateDialog.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("updateinfo", info);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void showNotification(Context context, UpdateInfo info) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A bare Notification used only to hold priority, when and bigContentView; builder.build()
        // returns a new object, so these values are copied onto it afterwards.
        Notification notification = new Notification();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(context.getResources().getString(R.string.mobosdk_soft_self_autoupdate_title));
        builder.setContentText(context.getResources().getString(R.string.mobosdk_soft_bar, info.appName, info.versionName));
        builder.setSmallIcon(R.drawable.ic_launcher);

        //RemoteViews
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.mobosdk_update_view_notification_contentview);

        // An empty or null tipTitle falls back to the default update title.
        if (TextUtils.isEmpty(info.tipTitle)) {
            contentView.setTextViewText(R.id.mobosdk_text_update_title,
                    context.getResources().getString(R.string.mobosdk_soft_self_autoupdate_title));
        } else {
            contentView.setTextViewText(R.id.mobosdk_text_update_title, info.tipTitle);
        }
        // Set before buildEventBundle reads it, so every PendingIntent built below carries
        // isFromNotification true.
        info.isSilent = true;
        if (canShowNotification()) {
            boolean granted = isNotifyGranted();
            String updateContent = context.getResources().getString(R.string.mobosdk_soft_self_autoupdate_bignotify_content);
            contentView.setTextViewText(R.id.mobosdk_text_update_content1, "");
            if (granted) {
                contentView.setTextViewText(R.id.mobosdk_text_update_content2, context.getString(R.string.mobosdk_soft_self_autoupdate_desc_with, info.appName));
            } else {
                if (TextUtils.isEmpty(info.tipSummary)) {
                    // The default text is split at index 10: the first 10 characters go in
                    // content2, and the rest go in content3 on API 16 and up; the string must
                    // therefore be at least 10 characters long.
                    contentView.setTextViewText(R.id.mobosdk_text_update_content2, updateContent.substring(0, 10));
                } else {
                    contentView.setTextViewText(R.id.mobosdk_text_update_content1, info.tipSummary);
                    contentView.setTextViewText(R.id.mobosdk_text_update_content2, "");
                }
            }
            contentView.setTextViewText(R.id.mobosdk_text_update_content3, "");

            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // True in the same case as the substring branch above, when the permission is not
                // granted and tipSummary is empty, so both halves of the split text appear.
                if (!(granted || !TextUtils.isEmpty(info.tipSummary))) {
                    contentView.setTextViewText(R.id.mobosdk_text_update_content3, updateContent.substring(10, updateContent.length()));
                }
                RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.mobosdk_update_view_notification_bigcontentview);
                bigContentView.setTextViewText(R.id.mobosdk_text_update_big_title,
                        context.getResources().getString(R.string.mobosdk_soft_self_autoupdate_title));
                bigContentView.setTextViewText(R.id.mobosdk_text_update_big_content1, "");


                String content2 = context.getResources().getString(R.string.mobosdk_soft_self_autoupdate_updateTime, info.updateTime);
                bigContentView.setTextViewText(R.id.mobosdk_text_update_big_content2, content2);

                bigContentView.setTextViewText(R.id.mobosdk_text_update_big_content3, "");

                // 更新日志最多显示前4行
                String updateLog = info.updateContent;
                StringBuilder logBuilder = new StringBuilder();
                try {
                    int fromIndex = 0;
                    List<Integer> indexlist = new ArrayList<Integer>();
                    // Records every newline position; with four or more, the text is cut at the
                    // fourth. For example "a\nb\nc\nd\ne" has newlines at 1, 3, 5 and 7, so it
                    // becomes "a\nb\nc\nd...". A null updateContent throws here, is printed, and
                    // leaves the log empty.
                    while ((fromIndex = updateLog.indexOf("\n", fromIndex)) != -1) {
                        indexlist.add(fromIndex);
                        fromIndex++;
                    }
                    if (indexlist.size() >= 4) {
                        logBuilder.append(updateLog.substring(0, indexlist.get(3)));
                        logBuilder.append("...");
                    } else {
                        logBuilder.append(updateLog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bigContentView.setTextViewText(R.id.mobosdk_text_update_big_log, logBuilder);

                // Distinct request codes (3, 2, 1) keep these FLAG_UPDATE_CURRENT PendingIntents
                // separate, so their event-type extras do not overwrite one another.
                PendingIntent updatePendingIntent = createEventPendingIntent(context, info, UpdateNotifier.EVENT_TYPE_INSTALL, UpdateNotifier.EVENT_TYPE_INSTALL);
                bigContentView.setOnClickPendingIntent(R.id.mobosdk_layout_update_big_update, updatePendingIntent);

                PendingIntent viewPendingIntent = createEventPendingIntent(context, info, UpdateNotifier.EVENT_TYPE_OPEN, UpdateNotifier.EVENT_TYPE_OPEN);
                bigContentView.setOnClickPendingIntent(R.id.mobosdk_layout_update_big_view, viewPendingIntent);


                notification.priority = Notification.PRIORITY_MAX;//通知提前
                notification.when = System.currentTimeMillis();
                notification.bigContentView = bigContentView;
            }
        } else {
            if (!TextUtils.isEmpty(info.tipSummary)) {
                contentView.setTextViewText(R.id.mobosdk_text_update_content1, info.tipSummary);
            } else {
                contentView.setTextViewText(R.id.mobosdk_text_update_content1,
                        context.getResources().getString(R.string.mobosdk_soft_self_autoupdate_desc_no));
            }
            contentView.setTextViewText(R.id.mobosdk_text_update_content2, "");
            contentView.setTextViewText(R.id.mobosdk_text_update_content3, "");

        }
        //带有跳入到notification
        PendingIntent clickPendingIntent = createEventPendingIntent(context, info, UpdateNotifier.EVENT_TYPE_CLICK, UpdateNotifier.EVENT_TYPE_VIEW);
        builder.setContentIntent(clickPendingIntent);
        //设置为顽固模式
        builder.setOngoing(true);
        builder.setContent(contentView);
        Notification prepared = notification;
        notification = builder.build();
        // Copies the values staged on the holder object, which are set only in the API 16 and up
        // branch.
        notification.when = prepared.when;
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification.priority = prepared.priority;
            notification.bigContentView = prepared.bigContentView;
        }
        //点击自动消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Registered before posting so the first tap reaches the receiver, which unregisters
        // itself after handling one event.
        UpdateNotifier.registerReceiver2(context);
        try {
            // The id R.string.app_name must match the cancel call in UpdateNotifier's receiver.
            notificationManager.notify(R.string.app_name, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * flagId becomes the PendingIntent request code, and eventType replaces the CLICK default that
     * buildEventBundle writes.
     */
    public static PendingIntent createEventPendingIntent(Context context,
                                                         UpdateInfo info, int flagId, int eventType) {
        Intent intent = new Intent();
        Bundle bundle = buildEventBundle(info);
        bundle.putInt(UpdateNotifier.EXTRA_EVENT_TYPE, eventType);
        intent.putExtras(bundle);
        intent.setAction(UpdateNotifier.NOTIFICATION_ACTION);
        return PendingIntent.getBroadcast(context, flagId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 是否可以显示NOTIFY
     */
    public static boolean canShowNotification() {
        boolean canShow = UpdateNotifier.getCurrentInfo() != null &&
                (isNotifyFocused() || isNotifyGranted());
        return canShow;
    }

    public static boolean isNotifyFocused() {
        return false;
    }

    public static boolean isNotifyGranted() {
        return false;
    }

    /**
     * Returns null when there is no current info or no SDK context; otherwise the URL and size
     * come from the increment package when hasIncrement is set.
     */
    public static DownloadRequest buildDownloadRequest() {
        UpdateInfo info = UpdateNotifier.getCurrentInfo();
        DownloadRequest request = null;
        if (info != null && MoboSDK.getContext() != null) {
            request = new DownloadRequest(MoboSDK.getContext().getPackageName(), UpdateNotifier.DOWNLOAD_REQUEST_ID);
            //如果增量下载则下载增量包
            if (info.hasIncrement) {
                request.url = info.incrementFileUrl;
                request.size = info.incrementSize;
            } else {
                request.url = info.fileUrl;
                request.size = info.fileSize;
            }
            request.versionCode = info.versionCode;
            request.versionName = info.versionName;
            request.iconUrl = info.iconUrl;
        }
        return request;
    }

    /**
     * Fills the AppVersionInfo with the increment URL and incSize, or with the full URL and size;
     * with an increment, size keeps its default.
     */
    public static void reportUpdate(UpdateInfo info) {
        final Context context = MoboSDK.getContext();
        if (context != null) {
            final String packageName = context.getPackageName();
            AppVersionInfo appVersionInfo = new AppVersionInfo();
            //如果增量下载则下载增量包
            if (info.hasIncrement) {
                appVersionInfo.downloadUrl = info.incrementFileUrl;
                appVersionInfo.incSize = String.valueOf(info.incrementSize);
            } else {
                appVersionInfo.size = String.valueOf(info.fileSize);
                appVersionInfo.downloadUrl = info.fileUrl;
            }
            appVersionInfo.versionCode = info.versionCode;
            appVersionInfo.identifier = packageName;
            appVersionInfo.name = "";
            appVersionInfo.icon = info.iconUrl;
            appVersionInfo.resId = UpdateNotifier.DOWNLOAD_REQUEST_ID;
            appVersionInfo.state = 0;
        }
    }

    /**
     * The stored default of -1 makes the first call due. Each due call stores the current time, so
     * a call both tests and consumes the window. With 12 hours, a check 11 hours after the last
     * one returns false, and one after 12 hours and a millisecond returns true.
     */
    public static boolean shouldCheckUpdate(Context context) {

        long lastRequest = PrefsUtil.getLong(context,
                "MAIN_REUEST_MYSELT_UPDATE", -1l);
        boolean due = System.currentTimeMillis() - lastRequest > getIntervalMillis(1, UpdateNotifier.UPDATE_NOTIFY_INTERVAL_HOURS);
        //还是请求,更新时间
        if (due) {
            PrefsUtil.putLong(context,
                    "MAIN_REUEST_MYSELT_UPDATE", System.currentTimeMillis());
        }
        return due;
    }

    private static Bundle buildEventBundle(UpdateInfo info) {
        Bundle bundle = new Bundle();
        // Default event type; createEventPendingIntent overwrites it with the caller's value.
        bundle.putInt(UpdateNotifier.EXTRA_EVENT_TYPE, UpdateNotifier.EVENT_TYPE_CLICK);
        bundle.putString("soft_url", info.fileUrl);
        bundle.putString("new_version", info.versionName);
        bundle.putString("updateInfo", info.updateContent);
        bundle.putLong("size", info.fileSize);
        bundle.putLong("incrSize", info.incrementSize);
        bundle.putBoolean("isFromNotification", info.isSilent);
        return bundle;
    }

    /**
     * Reads config entry index as hours, with multiDefaultValue as its default string; a parsed
     * value of 0 falls back to multiDefaultValue, and the result is hours times SystemConst.HOUR.
     */
    private static long getIntervalMillis(int index, int multiDefaultValue) {
        final String value = CacheCleaner.getConfig(index, String.valueOf(multiDefaultValue));
        final int hours = StringUtils.toInt(value);
        final int hoursValue = hours != 0 ? hours : multiDefaultValue;
        return hoursValue * SystemConst.HOUR;
    }
}
