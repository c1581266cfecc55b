package com.solrovia.toolbox.trash2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the trashinfo table, where the screen-off scan keeps what it found until the next clean.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "trashcache.db";
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS trashinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, label TEXT, iconuri TEXT, filepath TEXT, filepathlist TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trashinfo");
        onCreate(db);
    }
}
