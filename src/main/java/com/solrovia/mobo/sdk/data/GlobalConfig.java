package com.solrovia.mobo.sdk.data;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.init.SdkInitializer;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.PrefsUtil;

public class GlobalConfig {
    public static String channel = "";
    public static int networkType = 1;
    public static String deviceId = "";
    public static String androidId = "";
    public static String macAddress = "";
    public static String versionName = "";
    public static int deviceFlag;
    public static String internalDir;
    public static String appId = "0";
    public static String carrierName = "";
    public static String uuid = "";
    public static String deviceModel = "";
    public static String operator = "";
    public static int sdkInt = 9;
    public static int[] screenSize = new int[2];
    public static String manufacturer = "";
    public static String mobileIp = "";
    public static String language = "en";
    public static String countryCode = "";
    public static float density = 0;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int screenDpi = 0;
    public static String appName = "";
    
    public static String gpuRenderer = "";
    public static String networkOperator = "";
    /** The label passed with stat events (as AppConstants.STAT_PARAM). */
    public static String statParam = "";

    public static boolean initialized = false;
    public static void init(Context context) {
        try {
            language = AppConstants.language;             
    		density = AppConstants.density;
    		screenWidth=AppConstants.screenWidth;
    		screenHeight=AppConstants.screenHeight;
    		screenDpi=AppConstants.screenDpi;
    		channel = AppConstants.channel;
    		deviceModel = AppConstants.deviceModel;
    		screenSize = AppConstants.screenSize;
    		networkType = AppConstants.networkType;
    		deviceId = AppConstants.deviceId;
    		macAddress = NetworkUtils.getMacAddress(context);
    		androidId = AppConstants.androidId;
    		manufacturer = AppConstants.manufacturer;
    		if (macAddress != null && macAddress.length() > 0) {
    			macAddress = macAddress.replace("-", "");
    			macAddress = macAddress.replace(":", "");
    		}
    		operator = NetworkUtils.getOperator(context);
    		versionName = AppConstants.versionName;
    		carrierName = AppConstants.carrierName;
    		sdkInt = AppConstants.sdkInt;
    		appId = AppConstants.appId;
    		uuid = NetworkUtils.getUuid();
    		appName = AppConstants.appName;
    		SystemConst.initDirectory(context);
    		DownloadFiles.init(context, SystemConst.BASE_DIR);
            
            GlobalConfig.countryCode = PrefsUtil.getString(
                    context, "current_country_short", "");
            SdkInitializer.initialize();
            countryCode=PrefsUtil.getString(context, "current_country_short", "");
            
            gpuRenderer = getGpuRenderer(context);
            networkOperator=AppConstants.networkOperator;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getGpuRenderer(Context context) {
        if (TextUtils.isEmpty(PrefsUtil.getString(context,
                "KEY_DEVICE_GPU"))) {
            return "";
        } else {
            return PrefsUtil.getString(context,
                    "KEY_DEVICE_GPU");
        }
    }

    public static void reset() {
        
        
    }
    
}
