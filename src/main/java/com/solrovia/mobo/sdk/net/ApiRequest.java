package com.solrovia.mobo.sdk.net;

import android.content.Context;

import com.solrovia.commonlib.requestor.HttpConnectionFactory;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.UrlHelper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's blocking requests to its servers; each answers the reply's JSON, or null when the
 * request or the reply fails. Call them off the main thread.
 */
public class ApiRequest {

    /** The self-update check. A non-null body is sent as a POST, else the request is a GET. */
    public static JSONObject requestUpdate(Context context, UrlHelper request, String body) {
        return requestJson(request.toString(), body);
    }

    /** The list of apps to download in advance: {"Code":0,"items":[...]}. */
    public static JSONObject requestPreDownloads(Context context, UrlHelper request) {
        return requestJson(request.toString(), null);
    }

    /** The SDK's config values: {"Code":0,"configs":{"<id>":"<value>",...}}. */
    public static JSONObject requestConfig(Context context, UrlHelper request) {
        return requestJson(request.toString(), null);
    }

    private static JSONObject requestJson(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = HttpConnectionFactory.openConnection(new URL(url));
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return new JSONObject(new String(Requestor.readAll(conn.getInputStream()), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
