package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.solrovia.commonlib.AppContext;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers about the installed apps, this app, the device's ROM and the activity window.
 */
public class AppInfoUtils {
    /** The network type that getNetworkType gives for Wi-Fi. */
    public static final String NETWORK_WIFI = "10";

    private static final int HIGHLIGHT_COLOR = 0xFFE5383B;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The local-news column: its list follows the located city, so it is never read from cache. */
    private static final int PLACE_LOCAL = 8000;

    /** Reports the soft keyboard showing or hiding, with its height in pixels. */
    public interface OnKeyboardChangedListener {
        void onKeyboardChanged(int keyboardHeight, boolean visible);
    }

    /**
     * Formats a byte count as {number, unit}, e.g. {"1.5", "MB"}; with decimal false the number
     * is whole.
     */
    public static String[] formatSize(long size, boolean decimal) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size < 0 ? 0 : size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = decimal && unit > 0 ? String.format(Locale.US, "%.1f", value)
                : String.valueOf(Math.round(value));
        return new String[]{number, units[unit]};
    }

    /** Starts the activity; false when no activity can handle the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static List<ApplicationInfo> getInstalledApplications(Context context, int flags) {
        try {
            return context.getPackageManager().getInstalledApplications(flags);
        } catch (Exception e) {
            // The package manager throws when the list is too large for one binder transaction.
            return new ArrayList<ApplicationInfo>();
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        try {
            return context.getPackageManager().getInstalledPackages(flags);
        } catch (Exception e) {
            return new ArrayList<PackageInfo>();
        }
    }

    /** The key of one version of a package: "package_versionCode". */
    public static String buildAppKey(String packageName, int versionCode) {
        return packageName + "_" + versionCode;
    }

    /** The apps' usage over the last day; empty without usage access. */
    public static List<UsageStats> getUsageStatsList(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<UsageStats> list = usm == null ? null
                : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 3600 * 1000L, now);
        return list == null ? new ArrayList<UsageStats>() : list;
    }

    public static boolean isQQInstalled(Context context) {
        return getPackageInfo(context, QQ_PACKAGE) != null;
    }

    /** Whether the user left automatic cleaning on in the settings. */
    public static boolean isCleanAllowed(Context context) {
        return PreferenceUtils.getBoolean(context, PreferenceUtils.KEY_SETTING_CLEARUP, true);
    }

    /** "10" on Wi-Fi, "0" otherwise. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI
                ? NETWORK_WIFI : "0";
    }

    public static boolean isSpecialPlace(int placeId) {
        return placeId == PLACE_LOCAL;
    }

    public static boolean isSystemNightMode() {
        return isNight(Resources.getSystem().getConfiguration());
    }

    public static boolean isAppNightMode() {
        return isNight(AppContext.AppContext.getResources().getConfiguration());
    }

    private static boolean isNight(Configuration config) {
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Notifications are dark before Lollipop and in the system's dark theme. */
    public static boolean isDarkNotificationBackground(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || isSystemNightMode();
    }

    /** MIUI V5 and V6 tint the status bar themselves. */
    public static boolean isCustomStatusBarRom() {
        return MiuiUtils.isMiuiV5OrV6();
    }

    public static boolean isMiui8() {
        return getMiuiVersion() == 8;
    }

    public static boolean isMiuiAbove8() {
        return getMiuiVersion() > 8;
    }

    /** The MIUI version number from "V8"-style names; 0 when not MIUI or unreadable. */
    private static int getMiuiVersion() {
        try {
            String name = MiuiUtils.BuildProp.load().getProperty("ro.miui.ui.version.name", null);
            if (name != null && name.startsWith("V")) {
                return Integer.parseInt(name.substring(1));
            }
        } catch (Exception e) {
            // Not MIUI, or build.prop cannot be read.
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Shows the status bar (true) or hides it for full-screen play (false). */
    public static void setStatusBarDark(Activity activity, boolean show) {
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** False once the activity is finishing or destroyed. */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing()
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
        }
        return context != null;
    }

    /** Detaches and destroys the web view so it does not leak the activity. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /** Watches the activity's visible frame and reports each keyboard change. */
    public static void addKeyboardListener(Activity activity, final OnKeyboardChangedListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getRootView().getHeight() - frame.bottom;
                boolean shown = height > root.getRootView().getHeight() / 4;
                if (shown != visible) {
                    visible = shown;
                    listener.onKeyboardChanged(shown ? height : 0, shown);
                }
            }
        });
    }

    /** The text with each occurrence of the keyword coloured. */
    public static CharSequence highlight(String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
