/*
 * Key names and typed get and put helpers for one SharedPreferences file, named by
 * KEY_SYSTEM_SETTING and opened in private mode through getPreferences. The typed helpers tolerate
 * a null Context: the getters fall back to a default and the setters do nothing. Writes go through
 * commit, so each put blocks the calling thread until the change is stored, and commit's success
 * flag is ignored. The KEY_ constants are only names, and the stored type is up to the caller.
 * Reading an entry with a different type than it was written with makes the SharedPreferences
 * getter throw ClassCastException.
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static final String KEY_COMMENT_SHARE = "COMMENT_SHARE";

    public static final String KEY_CURRENT_MODE = "current_mode";
    public final static String KEY_FONT_SCALE = "font_scale";
    public final static String KEY_FEED_BACK = "feed_back";
    public final static String KEY_DAYLAUNCHED_SPLASH = "daylaunched_splash";

    /**
     * Each message type has a value key paired with a matching _read key.
     */
    public final static String KEY_MESSAGE_COMMENT = "message_comment";
    public final static String KEY_MESSAGE_COMMENT_READ = "message_comment_read";
    public final static String KEY_MESSAGE_LIKED = "message_liked";
    public final static String KEY_MESSAGE_LIKED_READ = "message_liked_read";
    public final static String KEY_SYSTEM_MESSAGE = "system_message";
    public final static String KEY_SYSTEM_MESSAGE_READ = "system_message_read";

    public final static String KEY_SIGN_OPEN = "SIGN_OPEN";
    public final static String KEY_CUSTOM_OPENED = "CUSTOM_OPENED";
    public final static String KEY_RECOMMEND_NEW_OPENED = "RECOMMEND_NEW_OPENED";
    public final static String KEY_CUSTOM_TAB_REVISE = "CUSTOM_TAB_REVISE";

    public final static String KEY_DISCOVER_CARD_TYPE_JOKE = "DISCOVER_CARD_TYPE_JOKE";

    public final static String KEY_SHOW_BONE_PHONE_DIALOG = "SHOW_BONE_PHONE_DIALOG";

    public final static String KEY_BANNER_SAVED_DATA = "BANNER_SAVED_DATA";

    public final static String KEY_REFRESH_TIME_FLAG = "REFRESH_TIME_FLAG";

    public final static String KEY_PAYCONFIG = "PAYCONFIG";

    public final static String KEY_DETAIL_RECORD_PLACE = "DETAIL_RECORD_PLACE";

    public final static String KEY_ACCOUNT_ACTION_REDDIGG = "ACCOUNT_ACTION_REDDIGG";
    public final static String KEY_ACCOUNT_ACTION_ACTNUM = "ACCOUNT_ACTION_ACTNUM";
    public final static String KEY_ACCOUNT_ACTION_COUNT = "ACCOUNT_ACTION_COUNT";

    public final static String KEY_SYSTEM_MSG_IS_DELETE = "SYSTEM_MSG_IS_DELETE";

    public final static String KEY_NOW_TAB_PLACE_STATUS = "NOW_TAB_PLACE_STATUS";
    /**
     * Also serves as the name of the preferences file itself in getPreferences, not only as an
     * entry key.
     */
    public final static String KEY_SYSTEM_SETTING = "SYSTEM_SETTING";
    /**
     * 历史选择的城市
     */
    public static final String KEY_HISTORY_CITY="HISTORY_CITY";
    /**
     * 历史选择的城市id
     */
    public static final String KEY_HISTORY_CITY_ID="HISTORY_CITY_ID";
    /**
     * 历史选择的第二个城市
     */
    public static final String KEY_HISTORY_CITY_TWO="HISTORY_CITY_TWO";
    /**
     * 历史选择的第二个的城市id
     */
    public static final String KEY_HISTORY_CITY_ID_TWO="HISTORY_CITY_ID_TWO";
    /**
     * 历史选择的第三个城市
     */
    public static final String KEY_HISTORY_CITY_THREE = "HISTORY_CITY_THREE";
    /**
     * 历史选择的第三个的城市id
     */
    public static final String KEY_HISTORY_CITY_ID_THREE = "HISTORY_CITY_ID_THREE";

    /**
     * Entries are not grouped by namespace; all keys here share one file, so two constants holding
     * the same string address one stored value.
     */
    public static final String KEY_SETTING_BAIDUTTS="SETTING_BAIDUTTS";

    public static final String KEY_BAIDUTTS_MUSIC_URL="BAIDUTTS_MUSIC_URL";

    public static final String KEY_REQUEST_AD_INFO="request_ad_info";

    public static final String KEY_AUTO_DOWN_LOAD_AD="auto_down_load_ad";

    /**
     * Begin and end of the splash time window, each a separate entry in the shared file.
     */
    public final static String KEY_SPLASH_BEGIN_TIME="SPLASH_BEGIN_TIME";

    public final static String KEY_SPLASH_END_TIME="SPLASH_END_TIME";

    public final static String KEY_SHOW_SUBSCRIPTION_GUIDE="show_subscription_guide";

    public final static String KEY_SHOW_PICTURE_MODE="show_picture_mode";

    public final static String KEY_SWITCH_INTELLIGENT_MODE_COUNT="switch_intelligent_mode_count";

    public final static String KEY_IS_FIRST_REQUEST_SUBSCRIPTION="is_first_request_subscription";

    public final static String KEY_CACHE_AD_LOAD = "cache_ad_load";

    public final static String KEY_NEW_JUMP_CODE = "NEW_JUMP_CODE";

    /**
     * Written by ResponseParser.handleResponse whenever a server response carries a non-empty sid.
     */
    public static final String KEY_SID = "sid";

    public static final String KEY_DOMAIN_NAME_VER = "domain_name_ver";

    public static final String KEY_BALANCE = "balance";

    public static final String KEY_VOUCHER = "voucher";

    public static final String KEY_IS_WXIN_LOGIN="ISWXINLOGIN";

    public static final String KEY_RED_PAPER_ENTRANCE="RED_PAPER_ENTRANCE";

    public static final String KEY_SETTING_NEW="SETTING_NEW";
    public static final String KEY_WORD_SIZE_SELECT="WORD_SIZE_SELECT";   //字体选择
    public static final String KEY_DOWNLOAD_NUM_SELECT="DOWNLOAD_NUM_SELECT";  //下载并发数设置
    public static final String KEY_DOWNLOAD_DISCONNECT_PICTURE="DOWNLOAD_DISCONNECT_PICTURE"; //无网络状态下不加载图片

    public static final String KEY_SETTING_SPEEDUP="SETTING_SPEEDUP";  //加速配置
    public static final String KEY_SETTING_CLEARUP="SETTING_CLEARUP";  //清理配置

    public static final String KEY_CALLBACK="CALLBACK";

    // 系统跟随夜间模式
    public static final String KEY_IS_AUTO_NIGHTMODE = "IS_AUTO_NIGHTMODE";
    // 是否已点亮夜间模式
    public static final String KEY_IS_NIGHT_MODE_DIALOG_SHOW = "IS_NIGHT_MODE_DIALOG_SHOW";

    public static final String KEY_IS_FIRST_CLICK = "IS_FIRST_CLICK";

    public static final String KEY_PANDORA_YELLOPOINT_SHOW = "PANDORA_YELLOPOINT_SHOW";

    /**
     * Four tab identifiers, in the order home, tools, discovery, update.
     */
    public static final String[] TAB_NAMES = {"home", "tools", "discovery", "update"};
    public static final String[] ABROAD_TAB_NAMES = {"abroad_tools", "abroad_discovery", "aborad_home"};

    public static final String KEY_UMENG_PUSH_TOKEN = "UMENG_PUSH_TOKEN";

    public static final String KEY_ONEKEY_SPEEDUP_TIME = "onekeyspeeduptime"; //一键加速时间
    public static final String KEY_SHORTCUT_SPEED_UP = "SHORTCUT_SPEED_UP";//快捷方式的一键加速时间

    public static final String KEY_IS_ENTER_TOOLBOX = "isentertoolbox";
    public static final String KEY_IS_ENTER_ACCOUNT = "isenteraccount";
    /**
     * Holds the same string as KEY_ONEKEY_SPEEDUP_TIME, so both names read and write one stored
     * entry.
     */
    public static final String KEY_ONEKEY_SPEEDUP_TIME_ALT = "onekeyspeeduptime";
    public static final String KEY_IS_FIRST_REQUEST_BY_MASTER = "IS_FIRST_REQUEST_BY_MASTER";
    public static final String KEY_IS_FIRST_REQUEST_BY_MOBO = "IS_FIRST_REQUEST_BY_MOBO";

    public static final String KEY_SHORTCUT_UPDATE_SPEED_UP = "SHORTCUT_UPDATE_SPEED_UP";

    public static final String KEY_FILESHARE_PHONE_NAME = "fileshare_phone_name";

    public static final String KEY_FILESHARE_REPORT_TIME = "fileshare_report_time_key";

    public static final String KEY_SPEED_DOWNLOAD_FILE_PATH = "SPEED_DOWNLOAD_FILE_PATH";

    /**
     * Returns false for a missing key and for a null Context alike.
     */
    public static boolean getBoolean(Context context, String key) {
        boolean result = false;
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            result = preferences.getBoolean(key, false);
        }
        return result;
    }

    /**
     * A missing key and a null Context both give the empty string, so callers can't tell an unset
     * key from one saved as empty.
     */
    public static String getString(Context context, String key){
        if(context == null){
            return "";
        }
        SharedPreferences preferences = getPreferences(context);
        String result = preferences.getString(key,"");
        return result;
    }

    /**
     * def comes back both for a missing key and for a null Context.
     */
    public static String getString(Context context, String key, String def) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getString(key, def);
        }
        return def;
    }
    /**
     * A null value removes the key, since SharedPreferences treats putString with null like
     * remove.
     */
    public static void putString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            preferences.edit().putString(key, value).commit();
        }
    }
    public static boolean getBoolean(Context context, String key, boolean def) {
        boolean result = false;
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            // def applies when the key is missing from the file.
            result = preferences.getBoolean(key, def);
        }
        return result;
    }
    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            preferences.edit().putBoolean(key, value).commit();
        }
    }



    /**
     * Every typed helper goes through here, so all their keys live in the one SYSTEM_SETTING file.
     * context must be non-null here, unlike in the helpers.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(KEY_SYSTEM_SETTING,
                Context.MODE_PRIVATE);
    }
    /**
     * Opens a separately named file instead. None of the typed helpers read it, so values written
     * here are not visible through getString and the other helpers.
     */
    public static SharedPreferences getPreferencesByName(Context context, String namePreferences) {
        return context.getSharedPreferences(namePreferences,
                Context.MODE_PRIVATE);
    }
    /**
     * A key stored with a different type makes getFloat throw ClassCastException.
     */
    public static float getFloat(Context context, String key, float def) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getFloat(key, def);
        }
        return def;
    }
    public static void putFloat(Context context, String key, float value) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            preferences.edit().putFloat(key, value).commit();
        }
    }

    /**long存取*/
    public static long getLong(Context context, String key, long def) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getLong(key, def);
        }
        return def;
    }
    public static void putLong(Context context, String key, long value) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            preferences.edit().putLong(key, value).commit();
        }
    }

    /**
     * def covers a missing key and a null Context; an entry stored as a long or float under this
     * key makes getInt throw.
     */
    public static int getInt(Context context, String key, int def) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            return preferences.getInt(key, def);
        }
        return def;
    }
    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            preferences.edit().putInt(key, value).commit();
        }
    }

    /**
     * Unlike the other setters, exceptions while editing are caught and logged instead of reaching
     * the caller.
     */
    public static void remove(Context context, String key) {
        if (context != null) {
            try {
                SharedPreferences preferences = getPreferences(context);
                SharedPreferences.Editor e = preferences.edit();
                e.remove(key);
                e.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
