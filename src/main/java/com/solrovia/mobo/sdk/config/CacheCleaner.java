package com.solrovia.mobo.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.MainTaskExecutor;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.net.ApiRequest;
import com.solrovia.mobo.sdk.request.RequestBuilder;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's cache keeper: the server config values kept under their numeric ids (file
 * "mobo_config"), fetched from the SDK's server at start, and the clean-up of stale temporary
 * files. Callers read values with getValue / getConfig too.
 */
public class CacheCleaner {
    private static final String CONFIG_PREFS = "mobo_config";
    /** Temporary files older than this are deleted by clean. */
    private static final long MAX_FILE_AGE = 7 * 24 * 60 * 60 * 1000L;

    private static Map<String, ?> configValues;

    /**
     * Drops the config values held in memory and fetches the current ones from the SDK's server
     * in the background; the next read loads them again.
     */
    public static synchronized void clear(final Context context) {
        configValues = null;
        MainTaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                fetchConfig(context.getApplicationContext());
            }
        });
    }

    /** Stores the values of the config reply under their ids. */
    private static void fetchConfig(Context context) {
        UrlHelper request = new UrlHelper(SystemConst.BASE_URL + "/config");
        RequestBuilder.appendCommonParams(request);
        JSONObject reply = ApiRequest.requestConfig(context, request);
        if (reply == null || reply.optInt("Code", -1) != 0 || reply.optJSONObject("configs") == null) {
            return;
        }
        JSONObject configs = reply.optJSONObject("configs");
        SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).edit();
        Iterator<String> ids = configs.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            editor.putString(id, configs.optString(id));
        }
        editor.commit();
        synchronized (CacheCleaner.class) {
            configValues = null;
        }
    }

    /** Deletes temporary and cached HTTP files older than seven days. */
    public static void clean(Context context) {
        String[] dirs = {SystemConst.TMP_FILE, SystemConst.CACHE_HTTP_DATA_DIR,
                SystemConst.IMAGE_TEMP_DIR};
        long now = System.currentTimeMillis();
        for (String dir : dirs) {
            File[] files = new File(dir).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isFile() && now - f.lastModified() > MAX_FILE_AGE) {
                    f.delete();
                }
            }
        }
    }

    /** The config value stored under id, or defaultValue when there is none. */
    public static synchronized String getConfigValue(int id, String defaultValue) {
        if (configValues == null) {
            Context context = MoboSDK.getContext();
            if (context == null) {
                return defaultValue;
            }
            SharedPreferences prefs = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
            configValues = new HashMap<String, Object>(prefs.getAll());
        }
        Object value = configValues.get(String.valueOf(id));
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static String getValue(int id, String defaultValue) {
        return getConfigValue(id, defaultValue);
    }

    public static String getConfig(int id, String defaultValue) {
        return getConfigValue(id, defaultValue);
    }
}
