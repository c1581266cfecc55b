package com.solrovia.commonlib.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide settings: state flags the screens share while the app runs, and the stored
 * values of the cleaner and the account (kept in PreferenceUtils' file).
 */
public class AppConfig {
    private static final String KEY_LAST_CLEAN_TIME = "last_clean_time";
    private static final String KEY_LAST_NOTIFY_TIME = "last_clean_notify_time";
    private static final String KEY_TRASH_SIZE = "trash_size";
    private static final String KEY_ITEM_SCORE = "optimize_item_score_";
    private static final String KEY_TOTAL_SCORE = "optimize_total_score";
    private static final String KEY_OPTIMIZE_SCORE = "optimize_released_score";
    private static final String KEY_WECHAT_BOUND = "wechat_bound_";

    /** The feed request under way: "mUrl", "placeid", "myCallback", "getType", "account". */
    public static Map<String, String> nowRequestParams = new HashMap<String, String>();

    public static String cityName = "";
    public static String cityId = "";
    public static String locationCity = "";
    public static String locationCityName = "";
    public static String locationCityId = "";
    public static String selectedCity = "";

    public static String pendingAction = "";
    public static boolean splashShown;
    public static boolean mainLoaded;
    public static boolean showRefreshBadge;
    public static boolean refreshInProgress;
    public static boolean skipRefreshOnTap;
    public static boolean refreshStatEnabled = true;
    public static boolean showMsgNum;
    public static boolean pendingMessageRequest;
    public static boolean messageRequested;
    public static boolean customMenuOpened;
    public static boolean customMenuShowing;
    public static boolean discoverPaused;
    public static boolean keepDiscoverActive;
    public static boolean discoverStopped;
    public static boolean skipStopMark;

    /** The city name without the trailing "市". */
    public static String formatCity(Context context, String city) {
        if (city != null && city.length() > 1 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    public static String formatDistrict(Context context, String district) {
        return district == null ? null : district.trim();
    }

    public static long getLastCleanTime(Context context) {
        return PreferenceUtils.getLong(context, KEY_LAST_CLEAN_TIME, 0L);
    }

    public static void setLastCleanTime(Context context, long time) {
        PreferenceUtils.putLong(context, KEY_LAST_CLEAN_TIME, time);
    }

    public static long getLastNotifyTime(Context context) {
        return PreferenceUtils.getLong(context, KEY_LAST_NOTIFY_TIME, 0L);
    }

    public static void updateLastNotifyTime(Context context) {
        PreferenceUtils.putLong(context, KEY_LAST_NOTIFY_TIME, System.currentTimeMillis());
    }

    public static long getTrashSize(Context context) {
        return PreferenceUtils.getLong(context, KEY_TRASH_SIZE, 0L);
    }

    public static void setTrashSize(Context context, long size) {
        PreferenceUtils.putLong(context, KEY_TRASH_SIZE, size);
    }

    public static int getItemScore(Context context, int index) {
        return PreferenceUtils.getInt(context, KEY_ITEM_SCORE + index, 0);
    }

    public static void setItemScore(Context context, int score, int index) {
        PreferenceUtils.putInt(context, KEY_ITEM_SCORE + index, score);
    }

    public static void setTotalScore(Context context, int score) {
        PreferenceUtils.putInt(context, KEY_TOTAL_SCORE, score);
    }

    public static void saveOptimizeScore(Context context, int score) {
        PreferenceUtils.putInt(context, KEY_OPTIMIZE_SCORE, score);
    }

    /** The number of apps installed on the device. */
    public static int getAppCount(Context context) {
        return context.getPackageManager().getInstalledPackages(0).size();
    }

    public static void setWeChatBound(Context context, int id, boolean bound) {
        PreferenceUtils.putBoolean(context, KEY_WECHAT_BOUND + id, bound);
    }

    /** Whether the WeChat account with this id is bound. */
    public static boolean isSubscribed(Context context, int id) {
        return PreferenceUtils.getBoolean(context, KEY_WECHAT_BOUND + id, false);
    }
}
