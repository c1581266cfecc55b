/*
 * Stores and reads plugin records in the plugin table, and checks or removes plugin files under
 * the plugin directory. The type column acts as the key: savePlugin updates the row of that type
 * and inserts only when none matched, queryPlugin returns the first row of a type, and
 * deletePlugins removes one type or everything. The database comes from the PluginDbHelper
 * singleton. The database methods catch and print exceptions instead of throwing, giving -1, null
 * or no effect. Save and delete are synchronized on the class, so they do not interleave with each
 * other.
 */
package com.solrovia.discover.plugin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solrovia.mobo.sdk.data.SystemConst;

import java.io.File;

public class PluginDao {

    /**
     * PluginDbHelper builds the schema from these names and PluginInfo reads cursor columns by
     * them, so a rename must stay consistent across all three.
     */
    public final static String TABLE_NAME = "plugin";

    public final static String COLUMN_ID = "id";

    public final static String COLUMN_CLASS_NAME = "classname";

    public final static String COLUMN_PACKAGE_NAME = "packagename";

    public final static String COLUMN_AD_ID = "ad_id";

    public final static String COLUMN_PLACE_ID = "place_id";

    public final static String COLUMN_NAME = "name";
    public final static String COLUMN_EMOJI_JSON = "emojijson";

    public final static String COLUMN_TYPE = "type";

    public final static String COLUMN_VER = "ver";

    public final static String COLUMN_FILE_MD5 = "file_md5";

    public final static String COLUMN_DOWNLOAD_URL = "downloadurl";

    public final static String COLUMN_STATE = "state";

    /**
     * 保存一个插件信息
     *
     * @param context
     * @param info
     * @return int
     */
    public synchronized static int savePlugin(Context context, PluginInfo info) {
        // Stays -1 when opening the database or the update throws, and that is what the caller
        // sees.
        int row = -1;
        try {
            SQLiteDatabase db = PluginDbHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            // Empty strings and zero numbers are left out of the values, so an update keeps what
            // the row already holds for those columns instead of blanking them.
            if (!TextUtils.isEmpty(info.className))
                values.put(COLUMN_CLASS_NAME, info.className);
            if (!TextUtils.isEmpty(info.packageName))
                values.put(COLUMN_PACKAGE_NAME, info.packageName);
            if (!TextUtils.isEmpty(info.adId))
                values.put(COLUMN_AD_ID, info.adId);
            if (!TextUtils.isEmpty(info.placeId))
                values.put(COLUMN_PLACE_ID, info.placeId);
            if (!TextUtils.isEmpty(info.name))
                values.put(COLUMN_NAME, info.name);
            if (info.type != 0)
                values.put(COLUMN_TYPE, info.type);
            if (info.version != 0)
                values.put(COLUMN_VER, info.version);
            if (!TextUtils.isEmpty(info.fileMd5))
                values.put(COLUMN_FILE_MD5, info.fileMd5);
            if (!TextUtils.isEmpty(info.downloadUrl))
                values.put(COLUMN_DOWNLOAD_URL, info.downloadUrl);
            if (!TextUtils.isEmpty(info.emojiJson))
                values.put(COLUMN_EMOJI_JSON, info.emojiJson);

            // The state is always written, so passing 0 resets a stored state.
            values.put(COLUMN_STATE, info.state);
            // Matches on the type as text. For example, saving type 1 when a type-1 row exists
            // updates it and returns 1, while the first save for that type updates nothing and
            // falls through to the insert.
            row = db.update(TABLE_NAME, values, PluginDao.COLUMN_TYPE + "=?",
                    new String[]{String.valueOf(info.type)});
            if (row < 1) {
                // The new row id is narrowed to int, and SQLiteDatabase.insert gives -1 when the
                // insert fails.
                row = (int) db.insert(TABLE_NAME, null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * 删除多个插件信息
     *
     * @param context
     * @param type    插件类型
     * @return void
     */
    public synchronized static void deletePlugins(Context context, int type) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PluginDbHelper.getInstance(context).getWritableDatabase();
            // Type 0 acts as a wildcard and empties the whole table.
            if (type == 0) {
                db.delete(TABLE_NAME, null, null);
            } else {
                db.delete(TABLE_NAME, COLUMN_TYPE + "=?",
                        new String[]{String.valueOf(type)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 根据指定类型查询插件信息
     *
     * @param context
     * @param type    插件类型
     * @return PluginInfo
     */
    public static PluginInfo queryPlugin(Context context, int type) {
        Cursor cursor = null;
        PluginInfo info = null;
        try {
            SQLiteDatabase db = PluginDbHelper.getInstance(context).getReadableDatabase();
            // Only the first matching row is read; null is returned when no row matches or reading
            // throws.
            cursor = db.query(TABLE_NAME, null, PluginDao.COLUMN_TYPE + " = ?",
                    new String[]{
                            String.valueOf(type)
                    }, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                info = new PluginInfo();
                info.readFromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * 判断文件是否存在
     *
     * @param filename
     * @return boolean
     */
    public static boolean pluginFileExists(String filename) {
        // The file name is appended to SystemConst.PLUGIN_FILE with no separator added, so callers
        // pass names such as a plugin name plus ".zip".
        String pluginFilePath = SystemConst.PLUGIN_FILE + filename;
        File pluginFile = new File(pluginFilePath);
        return pluginFile.exists();
    }

    /**
     * 删除插件文件
     * @param filename
     */
    public static void deletePluginFile(String filename) {
        String pluginFilePath = SystemConst.PLUGIN_FILE + filename;
        File pluginFile = new File(pluginFilePath);
        // A missing file is a no-op.
        if(pluginFile.exists()){
            pluginFile.delete();
        }
    }

}
