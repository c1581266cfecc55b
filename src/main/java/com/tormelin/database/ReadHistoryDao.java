package com.tormelin.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Where each read file was left. Readers take location from column 2, the section offset from
 * column 3 and the offline offset from column 15.
 */
public final class ReadHistoryDao {
    private static final String TABLE = "read_history";

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT UNIQUE,"
                + " location INTEGER, sect_offset INTEGER, book_id TEXT, book_name TEXT, site_id TEXT,"
                + " chapter_index INTEGER, chapter_name TEXT, chapter_url TEXT, percent INTEGER,"
                + " type INTEGER, site_flag INTEGER, total INTEGER, read_time INTEGER, actual_offset INTEGER)");
    }

    public static Cursor queryByPath(String path) {
        return DatabaseManager.open().query(TABLE, null, "path=?", new String[]{path}, null, null, null);
    }

    public static void save(String path, long location, int sectOffset, int actualOffset) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("location", location);
        values.put("sect_offset", sectOffset);
        values.put("actual_offset", actualOffset);
        values.put("read_time", System.currentTimeMillis());
        DatabaseManager.open().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
