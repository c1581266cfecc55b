/*
 * Static helpers over the push_message table that record which push ids were received and when.
 * save inserts an id with its message and the current time, exists looks an id up, and
 * deleteExpired removes rows older than the expiry window. Each helper gets the database through
 * PushDatabaseHelper and catches its own exceptions, so a failure shows up only as a printed stack
 * trace.
 */
package com.solrovia.mobonews.push.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrovia.mobonews.push.log.PushLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的推送消息记录数据
 *
 */

public class PushMessageDao {

    public static final String TABLE_NAME = "push_message";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_TIME = "time";

    //消息有效期 7天
    private static final long EXPIRE_MILLIS = 604800000; // 24 * 60 * 60 * 1000 * 7

    /**
     * 存储消息体
     *
     * @param context
     * @param id
     * @param message
     */
    public static void save(Context context, String id, String message) {
        try {
            SQLiteDatabase db = PushDatabaseHelper.getInstance(context).getWritableDatabase();

            ContentValues value = new ContentValues();
            value.put(COLUMN_ID, id);
            value.put(COLUMN_MESSAGE, message);
            value.put(COLUMN_TIME, System.currentTimeMillis());

            // A duplicate id violates the primary key, so SQLiteDatabase.insert adds no row and
            // does not throw.
            db.insert(TABLE_NAME, null, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断标识id是否已存储
     *
     * @param context
     * @param id
     * @return
     */
    public static boolean exists(Context context, String id) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = PushDatabaseHelper.getInstance(context).getWritableDatabase();
            cursor = db.query(TABLE_NAME, null, COLUMN_ID + "=?", new String[]{id}, null, null, null);
            // Returns true at the first matching row; any exception while querying is reported as
            // false.
            while (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 清理过期数据
     *
     * @param context
     */
    public static void deleteExpired(Context context) {
        Cursor cursor = null;
        List<String> idList = new ArrayList<String>();
        try {
            SQLiteDatabase db = PushDatabaseHelper.getInstance(context).getWritableDatabase();
            cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));

                //超出时限的数据，直接清理掉，不做判断
                long time = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
                // abs also counts rows whose time is ahead of the clock. For example, a row saved
                // 8 days ago gives a gap of 691200000 > 604800000 and is deleted, while one saved
                // 6 days ago stays.
                if (Math.abs(System.currentTimeMillis() - time) > EXPIRE_MILLIS) {
                    idList.add(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // 过期的数据, 直接删除掉
        for (String id : idList) {
            try {
                PushDatabaseHelper.getInstance(context).getWritableDatabase().delete(TABLE_NAME,
                        COLUMN_ID + "=?", new String[]{id});
                PushLog.info("delete invalid time ID:" + id);
            } catch (Exception e) {

            }
        }
    }
}
