package com.tormelin.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tormelin.AppGlobals;
import com.tormelin.payment.ConsumeRecord;

/**
 * Owns the reader's database; open() may be called any number of times.
 */
public final class DatabaseManager {
    private static SQLiteDatabase database;

    public static synchronized SQLiteDatabase open() {
        if (database == null || !database.isOpen()) {
            database = new Helper().getWritableDatabase();
        }
        return database;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper() {
            super(AppGlobals.context, "changdu.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            ReadHistoryDao.createTable(db);
            ConsumeRecord.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
