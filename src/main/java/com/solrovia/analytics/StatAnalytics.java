package com.solrovia.analytics;

import android.content.Context;
import android.net.Uri;

import com.solrovia.commonlib.utils.AppConstants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each statistics event to the app's own report server as a form POST, one at a time on
 * a background thread. Nothing is sent until setStatUrl has given the server's address, which
 * comes with the server's URL config ("RealTimeReportUrl").
 */
public class StatAnalytics {
    /** The signed-in account, sent with every event; empty when signed out. */
    public static String userAccount = "";

    private static volatile String statUrl;
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static void setStatUrl(String url) {
        statUrl = url;
    }

    /**
     * @param eventId   the event's number, e.g. 100400
     * @param eventName the event's name, usually the number as text
     * @param value     a measured value, e.g. seconds read; 0 when none
     * @param pageId    the page the event happened on
     * @param pageName  the page's name
     * @param contentId the article, card or place the event is about; 0 when none
     * @param source    the device/source tag of the caller
     * @param extra     further name/value pairs, or null
     */
    public static void onEvent(Context context, int eventId, String eventName, int value, int pageId,
                               String pageName, int contentId, String source, Map<String, String> extra) {
        send(build(eventId, eventName, value, pageId, pageName, contentId, source, extra));
    }

    /** An ad event: the event fields plus the ad's type, position id, error, slot and place. */
    public static void onAdEvent(Context context, int eventId, String eventName, int value, int pageId,
                                 String pageName, int contentId, String source, Map<String, String> extra,
                                 int adType, String posId, int errorCode, int position, int showPlace) {
        Uri.Builder params = build(eventId, eventName, value, pageId, pageName, contentId, source, extra);
        params.appendQueryParameter("adtype", String.valueOf(adType))
                .appendQueryParameter("posid", posId == null ? "" : posId)
                .appendQueryParameter("errorcode", String.valueOf(errorCode))
                .appendQueryParameter("position", String.valueOf(position))
                .appendQueryParameter("showplace", String.valueOf(showPlace));
        send(params);
    }

    private static Uri.Builder build(int eventId, String eventName, int value, int pageId, String pageName,
                                     int contentId, String source, Map<String, String> extra) {
        Uri.Builder params = new Uri.Builder()
                .appendQueryParameter("eventid", String.valueOf(eventId))
                .appendQueryParameter("eventname", eventName == null ? "" : eventName)
                .appendQueryParameter("value", String.valueOf(value))
                .appendQueryParameter("pageid", String.valueOf(pageId))
                .appendQueryParameter("pagename", pageName == null ? "" : pageName)
                .appendQueryParameter("contentid", String.valueOf(contentId))
                .appendQueryParameter("source", source == null ? "" : source)
                .appendQueryParameter("account", userAccount == null ? "" : userAccount)
                .appendQueryParameter("appid", AppConstants.appId)
                .appendQueryParameter("channel", AppConstants.channel)
                .appendQueryParameter("devid", AppConstants.deviceId)
                .appendQueryParameter("version", AppConstants.versionName)
                .appendQueryParameter("time", String.valueOf(System.currentTimeMillis()));
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                params.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return params;
    }

    private static void send(final Uri.Builder params) {
        final String url = statUrl;
        if (url == null || url.length() == 0) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    byte[] body = params.build().getEncodedQuery().getBytes("UTF-8");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    conn.getResponseCode();
                } catch (Exception e) {
                    // A lost event is not retried.
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
