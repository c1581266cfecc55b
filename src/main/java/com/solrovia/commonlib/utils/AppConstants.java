package com.solrovia.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Device and app values gathered once by init, for requests and statistics. The statistics calls
 * name the value they send in their 8th argument in many ways; all of those names hold the device
 * id, and the channel names hold the channel.
 */
public class AppConstants {
    public static String appId = "0";
    public static String appName = "";
    public static String versionName = "";
    public static String channel = "1";
    public static String channelId = channel, channelCode = channel, CHANNEL_ID = channel,
            STAT_CHANNEL = channel, statChannel = channel, eventChannel = channel;

    public static String deviceId = "";
    public static String cuid = "", DEV_ID = "", DEVICE_ID = "", source = "", SOURCE = "",
            STAT_SOURCE = "", statSource = "", EVENT_SOURCE = "", eventSource = "", START_SOURCE = "",
            REQUEST_SOURCE = "", DEFAULT_SOURCE = "", ANALYTICS_SOURCE = "", SOURCE_PAGE = "",
            PAGE_NAME = "", NEWS_DETAIL = "", PRODUCT_TYPE = "", PRODUCT_ID = "", productId = "",
            CLIENT_TYPE = "", STAT_TYPE = "", STAT_CATEGORY = "", STAT_PARAM = "", STAT_EXTRA = "",
            statExtra = "", statLabel = "", statMode = "", eventParam = "", EVENT_TAG = "",
            AD_EVENT_TAG = "", STAT_TEST_VERSION = "", SHARE_SRC_TYPE_0 = "", DEFAULT_PLACE_ID = "";

    public static String androidId = "";
    public static String deviceModel = Build.MODEL;
    public static String manufacturer = Build.MANUFACTURER;
    public static int sdkInt = Build.VERSION.SDK_INT;
    public static String language = "en";
    public static String networkOperator = "";
    public static String carrierName = "";
    /** 0 none, 1 Wi-Fi, 2 mobile. */
    public static int networkType = 0;

    public static int screenWidth;
    public static int screenHeight;
    public static int screenDpi;
    public static float density;
    public static int[] screenSize = new int[2];

    /** This app's package: the cleaner never kills or lists it. */
    public static String currentPackageName;
    public static String ignoredPackage;

    public static void init(Context context, String id) {
        appId = id;
        currentPackageName = ignoredPackage = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(currentPackageName, 0);
            versionName = info.versionName;
            appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDpi = dm.densityDpi;
        density = dm.density;
        screenSize = new int[]{screenWidth, screenHeight};
        language = Locale.getDefault().getLanguage();

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            networkOperator = tm.getNetworkOperator();
            carrierName = tm.getNetworkOperatorName();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            networkType = net.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        deviceId = androidId;
        cuid = DEV_ID = DEVICE_ID = source = SOURCE = STAT_SOURCE = statSource = EVENT_SOURCE = eventSource
                = START_SOURCE = REQUEST_SOURCE = DEFAULT_SOURCE = ANALYTICS_SOURCE = SOURCE_PAGE = PAGE_NAME
                = NEWS_DETAIL = PRODUCT_TYPE = PRODUCT_ID = productId = CLIENT_TYPE = STAT_TYPE = STAT_CATEGORY
                = STAT_PARAM = STAT_EXTRA = statExtra = statLabel = statMode = eventParam = EVENT_TAG
                = AD_EVENT_TAG = STAT_TEST_VERSION = SHARE_SRC_TYPE_0 = DEFAULT_PLACE_ID = deviceId;
    }
}
