package com.solrovia.mobo.sdk.analytics;

import android.content.Context;

import com.solrovia.analytics2.AnalyticsHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * The Umeng analytics calls under the name the app uses: onEvent comes from AnalyticsHelper.
 */
public class Analytics extends AnalyticsHelper {

    /** Starts Umeng analytics with the app's id as key and its channel. */
    public static void init(Context context, int appId, String channel) {
        UMConfigure.init(context, String.valueOf(appId), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /** An event with one label string, e.g. the ad event text. */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /** An event with its type (e.g. 0 open, 1 refresh, 2 load more) and a label such as the page name. */
    public static void logEvent(Context context, String eventId, int type, String label) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(type));
        map.put("label", label == null ? "" : label);
        onEvent(context, eventId, map);
    }

    /** An event counting a value, e.g. an article or place id, with its type. */
    public static void logEventValue(Context context, String eventId, int value, int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(type));
        onEventValueWithMap(context, eventId, map, value);
    }
}
