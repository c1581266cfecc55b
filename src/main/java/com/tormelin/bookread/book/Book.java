package com.tormelin.bookread.book;

import android.content.Context;

import com.tormelin.AppGlobals;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An online book and the chapter last opened in it.
 */
public class Book {
    private String bookName;
    private String bookId;
    private String siteId;
    private int chapterIndex;
    private int chapterCount;

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    /**
     * Stores the book under the key in the reader's book preferences.
     */
    public static void save(String key, Book book) {
        try {
            JSONObject json = new JSONObject();
            json.put("bookName", book.bookName);
            json.put("bookId", book.bookId);
            json.put("siteId", book.siteId);
            json.put("chapterIndex", book.chapterIndex);
            json.put("chapterCount", book.chapterCount);
            AppGlobals.context.getSharedPreferences("changdu_books", Context.MODE_PRIVATE).edit()
                    .putString(key, json.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
