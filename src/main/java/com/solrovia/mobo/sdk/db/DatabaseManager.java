package com.solrovia.mobo.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: pre_download_table holds the apps to download in advance.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "mobosdk.db";
    private static final int DB_VERSION = 1;

    private static DatabaseManager instance;

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS pre_download_table ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "identifier TEXT, downloadUrl TEXT, icon TEXT, name TEXT, "
                + "versionName TEXT, versionCode INTEGER, actType INTEGER, "
                + "notifyNum INTEGER, curNotifyNum INTEGER, memo TEXT, "
                + "state INTEGER, currentTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
