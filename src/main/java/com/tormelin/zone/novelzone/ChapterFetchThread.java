/*
 * Background thread that loads one page of the chapter list for the activity. When a network is
 * available, it first refreshes the downloaded-chapter set and then asks the activity's chapter
 * loader for the page. It copies the counts and page numbers into the activity's shared fields and
 * reports to chapterLoadHandler. It sends message 0 with the result, message 1 when the loader
 * returns nothing, and a delayed message 2 that shows progress. Exceptions go to
 * readChapterHandler as message 3, carrying the exception text.
 */
package com.tormelin.zone.novelzone;

import android.os.Looper;
import android.os.Message;

import com.tormelin.download.NetworkState;

final class ChapterFetchThread extends Thread {
    final ROChapterActivity activity;
    ChapterFetchThread(ROChapterActivity activity, String cookie, String bookId, int page, int pageSize, boolean hasNextPage, ChapterTarget target) {
        this.activity = activity;
        this.cookie = cookie;
        this.bookId = bookId;
        this.page = page;
        this.pageSize = pageSize;
        this.hasNextPage = hasNextPage;
        this.target = target;
    }
    private final String cookie;
    private final String bookId;
    private final int page;
    private final int pageSize;
    private final boolean hasNextPage;
    private final ChapterTarget target;
    @Override
    public final void run() {
        try {
            // Prepares a looper for this thread so that code run from it can create handlers; a
            // failure here is only logged, and loading goes on.
            Looper.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //有网络
        if (NetworkState.isAvailable()) {
            activity.loadDownloadedChapters();
        }

        try {
            // Message 2 is queued to fire after 800 ms. ChapterLoadHandler removes pending 2s when
            // any other message arrives, so the progress display appears only for loads that take
            // longer than that.
            activity.chapterLoadHandler.sendEmptyMessageDelayed(2, 800);
            final Chapter[] newChapters = activity.chapterLoader.getChapters(cookie,
                    activity.bookName, bookId, page,
                    pageSize, hasNextPage, null);
            String listPath = activity.chapterLoader.getChapterPath(cookie, activity.bookName, bookId, page, pageSize, activity.chapterLoader.getCacheFlag(), "");

            if (newChapters != null) {
                activity.chapters = newChapters;
                // Only the first page that loads is kept as firstPageChapters, together with the
                // loader's first page number; later pages replace only chapters.
                if (activity.firstPageChapters == null) {
                    activity.firstPageChapters = activity.chapters;
                    activity.firstPage = activity.chapterLoader.getFirstPage();
                }

                if (activity.chapters != null) {
                    activity.chapterCount = activity.chapters.length;
                }
                if (activity.book != null) {
                    activity.book.setChapterCount(activity.chapterLoader.getChapterCount());
                }
                activity.totalPages = activity.chapterLoader.getPageCount();
                activity.totalChapters = activity.chapterLoader.getChapterCount();
                activity.currentPage = page;

                // maxPages is raised to totalPages when it is -1 or smaller than totalPages. When
                // it is strictly larger, the page, list path and book name are recorded as the
                // updated ones. For example, maxPages 5 with totalPages 3 records them, 3 with 3
                // changes nothing, and 2 with 3 sets maxPages to 3.
                if (activity.maxPages != -1 && activity.maxPages >= activity.totalPages) {
                    if (activity.maxPages != -1 && activity.totalPages < activity.maxPages) {
                        activity.updatedPage = activity.currentPage;
                        activity.updatedChapterPath = listPath;
                        activity.updatedBookName = activity.bookName;
                    }
                } else {
                    activity.maxPages = activity.totalPages;
                }

                // arg1 is the total chapter count and arg2 the requested pageSize. The handler
                // uses them to pick the row to scroll to.
                activity.chapterLoadHandler
                        .sendMessage(activity.chapterLoadHandler.obtainMessage(
                                0,
                                activity.totalChapters, pageSize,
                                new ChapterLoadResult(target, hasNextPage)));

            } else {
                // A null chapter array is reported as message 1, which the handler treats as a
                // failed load.
                activity.chapterLoadHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // If readChapterHandler is null, the exception is dropped without any report.
            if (activity.readChapterHandler != null) {
                Message message = activity.readChapterHandler.obtainMessage(3,
                        e.getMessage());
                activity.readChapterHandler.sendMessage(message);
            }
        }
    }
}
