package com.solrovia.mobo.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.activity.base.DummySkipActivity;
import com.solrovia.mobo.sdk.autodownload.PreDownloadNotification;
import com.solrovia.mobo.sdk.notification.BaseNotification;
import com.solrovia.mobo.sdk.notification.NotificationData;

/**
 * Tells the user about pre-downloaded apps: notifications and home-screen shortcuts that open
 * DummySkipActivity, which installs the downloaded file.
 */
public class PreDownloadNotifier {
    /** addShortcut result: the launcher was asked to add the shortcut. */
    public static final int SHORTCUT_ADDED = 2;
    public static final int SHORTCUT_FAILED = 0;

    /** A notification for the app whose file went missing; tapping it tries again. */
    public static void showNotification(Context context, String packageName, String appName,
            int versionCode, String versionName) {
        NotificationData data = new NotificationData();
        data.id = packageName.hashCode();
        data.icon = android.R.drawable.stat_sys_warning;
        data.packageName = packageName;
        data.appName = appName;
        data.versionCode = versionCode;
        data.versionName = versionName;
        data.contentText = context.getString(R.string.mobosdk_predownload_file_notfound);
        new PreDownloadNotification(context, data).show(context);
    }

    /** A notification that the app is installed; tapping it opens the app. */
    public static void notifyInstalled(final Context context, String packageName, String appName,
            int versionCode, String versionName) {
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        NotificationData data = new NotificationData();
        data.id = packageName.hashCode();
        data.icon = android.R.drawable.stat_sys_download_done;
        data.packageName = packageName;
        data.appName = appName;
        data.versionCode = versionCode;
        data.versionName = versionName;
        data.contentText = context.getString(R.string.mobosdk_finish_install);
        new BaseNotification<NotificationData>(context, data) {
            @Override
            public Intent createIntent(Context context, NotificationData notification) {
                return launch;
            }
        }.show(context);
    }

    /** The intent a pre-download shortcut starts: DummySkipActivity installs the file. */
    public static Intent createShortcutIntent(Context context, String packageName, String appName,
            String iconUrl, int versionCode, String versionName) {
        Intent intent = new Intent(context, DummySkipActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("functions", DummySkipActivity.FUNCTION_PREDOWNLOAD);
        intent.putExtra("packageName", packageName);
        intent.putExtra("versionCode", versionCode);
        intent.putExtra("iconName", appName);
        intent.putExtra("versionName", versionName);
        return intent;
    }

    /** The bitmap scaled to size x size pixels, or null when there is none. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** Asks the launcher to pin a shortcut; SHORTCUT_ADDED when it was asked. */
    public static int addShortcut(Context context, String name, Bitmap icon, Intent intent) {
        if (icon == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return SHORTCUT_FAILED;
        }
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context,
                intent.getStringExtra("packageName"))
                .setShortLabel(name)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, null)
                ? SHORTCUT_ADDED : SHORTCUT_FAILED;
    }
}
