package com.tormelin.payment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormelin.database.DatabaseManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chapters got per book, with the pay type they were got with.
 */
public final class ConsumeRecord {
    private static final String TABLE = "consume_record";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id TEXT,"
                + " chapter_id TEXT, pay_type INTEGER, time INTEGER, UNIQUE(book_id, chapter_id))");
    }

    public static void add(String bookId, int payType, List<String> chapterIds) {
        SQLiteDatabase db = DatabaseManager.open();
        for (String chapterId : chapterIds) {
            ContentValues values = new ContentValues();
            values.put("book_id", bookId);
            values.put("chapter_id", chapterId);
            values.put("pay_type", payType);
            values.put("time", System.currentTimeMillis());
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static Set<String> getChapterIds(String bookId) {
        Set<String> ids = new HashSet<String>();
        Cursor c = DatabaseManager.open().query(TABLE, new String[]{"chapter_id"}, "book_id=?",
                new String[]{String.valueOf(bookId)}, null, null, null);
        while (c.moveToNext()) {
            ids.add(c.getString(0));
        }
        c.close();
        return ids;
    }
}
