/*
 * Opens the single SQLite database used for push message records and creates the push_message
 * table that PushMessageDao reads and writes.
 */
package com.solrovia.mobonews.push.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 处理用户推送功能的数据访问
 *
 */

public class PushDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "PushDatabaseHelper";
    public static final String DATABASE_NAME = "pushDB";

    private static volatile PushDatabaseHelper instance = null;


    /**
     * With a null context and no instance yet, this returns null instead of creating one.
     */
    public static PushDatabaseHelper getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (PushDatabaseHelper.class) {
                if (instance == null) {
                    instance = new PushDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    private PushDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so inserting an id that already exists adds no second row.
        String createTableSQL = "CREATE TABLE IF NOT EXISTS push_message(id VARCHAR PRIMARY KEY, message VARCHAR, time LONG)";
        db.execSQL(createTableSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only re-runs the IF NOT EXISTS create, so existing rows are kept.
        onCreate(db);
    }
}
