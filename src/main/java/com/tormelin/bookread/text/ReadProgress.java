package com.tormelin.bookread.text;

/**
 * Reading position reported to the host (action 10002).
 */
public class ReadProgress {
    public String bookId;
    public String chapterName;
    public String readUrl;

    public ReadProgress(String bookId, String chapterName, String readUrl) {
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.readUrl = readUrl;
    }
}
