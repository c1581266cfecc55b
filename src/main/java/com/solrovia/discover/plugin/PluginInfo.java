/*
 * Holds one plugin record. It is filled from a plugin table row by readFromCursor or from a server
 * response by readFromJson, and PluginDao.savePlugin writes it back.
 */
package com.solrovia.discover.plugin;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfo implements Serializable {

    /**
     * Possible values for state; 0 is also the column's default.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;

    public long rowId; // 行ID
    public String name; // 插件名，根据name存储缓存文件以及目录
    public String className; // 插件类名
    public String packageName; // 包名
    public String adId; // 广告请求ID
    public String placeId; // 广告位置ID
    public String fileMd5; // 文件MD5
    public String downloadUrl; // 下载URL
    public String emojiJson;
    public int type; // 插件类型
    public int version; // 版本号
    public int state; // 插件状态

    /**
     * Looks up each column by name, so column order does not matter, but every column named here
     * must exist in the cursor.
     */
    public void readFromCursor(Cursor cursor) throws Exception {
        if (cursor != null) {
            name = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_NAME));
            className = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_CLASS_NAME));
            packageName = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_PACKAGE_NAME));
            adId = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_AD_ID));
            placeId = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_PLACE_ID));
            type = cursor.getInt(cursor.getColumnIndex(PluginDao.COLUMN_TYPE));
            version = cursor.getInt(cursor.getColumnIndex(PluginDao.COLUMN_VER));
            fileMd5 = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_FILE_MD5));
            downloadUrl = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_DOWNLOAD_URL));
            emojiJson = cursor.getString(cursor.getColumnIndex(PluginDao.COLUMN_EMOJI_JSON));
            state = cursor.getInt(cursor.getColumnIndex(PluginDao.COLUMN_STATE));
        }
    }

    public void readFromJson(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException when "emoticon" is absent, while the opt calls below
        // give "" or 0 for missing keys. For example, a response without "downloadurl" leaves
        // downloadUrl empty, which PluginUpdater treats as no update. Fields such as className and
        // state are not touched.
        JSONObject emoticon = json.getJSONObject("emoticon");
        if (emoticon != null) {
            name = emoticon.optString("zipname");
            type = emoticon.optInt("type");
            version = emoticon.optInt("ver");
            fileMd5 = emoticon.optString("md5");
            downloadUrl = emoticon.optString("downloadurl");
            emojiJson = emoticon.optString("emojijson");

        }
    }

}
