/*
 * Opens a fetched or paid chapter in the text viewer. Messages 1 and 3 end loading with an error
 * toast, showing either a network message or the text carried in obj. Message 2 refreshes the
 * state and then takes the open path, as every other code does. The open path saves the book's
 * position and builds a TextViewerActivity intent with the reading position from the caller or
 * from read history. It then returns the intent as the result or starts the viewer, and finishes.
 */
package com.tormelin.zone.novelzone;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dravonia.lib.R;
import com.tormelin.bookread.book.Book;
import com.tormelin.bookread.text.TextViewerActivity;
import com.tormelin.database.DatabaseManager;
import com.tormelin.database.ReadHistoryDao;
import com.tormelin.download.NetworkState;
import com.tormelin.zone.batch.BatchDownloadManager;

final class ReadChapterHandler extends Handler {
    final ROChapterActivity activity;
    ReadChapterHandler(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        // Once the activity is destroyed, any message only clears the waiting and loading states.
        if (activity.destroyed) {
            activity.hideWaiting();
            ROChapterActivity.setLoading(activity, false);
            return;
        }
        if (msg.what == 2) {
            ROChapterActivity.updateState(activity, 2);
        }
        String filename;
        if (msg.what == 1) {
            ROChapterActivity.setLoading(activity, false);
            activity.hideWaiting();
            activity.loadFailed = true;
            com.tormelin.common.ToastHelper.show(NetworkState.isAvailable()?R.string.changdu_network_error:R.string.common_message_netConnectFail);
            ROChapterActivity.onReadFinished(activity, false, true);
        } else if(msg.what==3){
            ROChapterActivity.setLoading(activity, false);
            activity.hideWaiting();
            activity.loadFailed = true;
            com.tormelin.common.ToastHelper.show((String)msg.obj);
            ROChapterActivity.onReadFinished(activity, false, true);
        }else{

            if (activity.book == null) {
                activity.book = new Book();
            }
            activity.book.setBookName(activity.bookName);
            activity.book.setBookId(activity.bookId);
            activity.book.setSiteId(activity.siteId);
            // The absolute chapter index is (currentPage - 1) * PAGE_SIZE + chapterPosition. With
            // a PAGE_SIZE of 100, page 3 and position 5 give 205.
            activity.book.setChapterIndex((activity.currentPage-1)*ROChapterActivity.PAGE_SIZE + activity.chapterPosition);
            // The book is saved under its name, or under its id when the name is empty.
            Book.save(TextUtils.isEmpty(activity.bookName)?activity.bookId:activity.bookName, activity.book);
            filename = activity.chapterFilePath;
            // Only a path ending in ".txt" is opened; a null path or any other path does nothing
            // further.
            if (filename != null && filename.endsWith(".txt")) {
                Intent intent = new Intent(activity, TextViewerActivity.class);
                intent.putExtra("absolutePath", filename);
                intent.putExtra("ro", true);
                if (activity.getIntent().getStringExtra("from") != null && activity.getIntent().getStringExtra("from").equals("TextViewer")) {
                    intent.putExtra("from", "online");
                }else{
                    intent.putExtra("from", "chapteractivity");
                }
                intent.putExtra("chapterIndex", (activity.currentPage-1)*ROChapterActivity.PAGE_SIZE + activity.chapterPosition);
                intent.putExtra("siteID", activity.siteId);
                intent.putExtra("bookID", activity.bookId);
                intent.putExtra("siteFlag", 1);
                // The payload from obj is sent as "returnMsg" when passReturnMessage is set. A
                // non-empty reason from BatchDownloadManager, with passPaymentReason set, replaces
                // it and is then cleared so it is delivered only once.
                if (activity.passReturnMessage && msg.obj != null) {
                    intent.putExtra("returnMsg", msg.obj.toString());
                }
                String reason = BatchDownloadManager.getReason();
                if (activity.passPaymentReason && !TextUtils.isEmpty(reason)) {
                    BatchDownloadManager.setReason("");
                    intent.putExtra("returnMsg", reason);
                }
                intent.putExtra("chapterURL", activity.chapterUrl);
                intent.putExtra("key_primeval_url", activity.getIntent().getStringExtra("key_primeval_url"));
                int actualOffset = activity.getIntent().getIntExtra("actualOffset", 0);
                // If the caller was TextViewer and it reports the same absolute chapter index, its
                // location and sectOffset are passed back. Otherwise they come from the
                // read-history row for this file. The row's offset is used only when the caller
                // supplied an actualOffset of 0.
                if ("TextViewer".equals(activity.getIntent().getStringExtra("from"))
                        && activity.getIntent().getIntExtra("chapterIndex", 0) == (activity.currentPage-1)*ROChapterActivity.PAGE_SIZE + activity.chapterPosition) {
                    intent.putExtra("location", activity.getIntent().getLongExtra("location", 0));
                    intent.putExtra("sectOffset", activity.getIntent().getIntExtra("sectOffset", 0));
                } else {
                    DatabaseManager.open();
                    Cursor c = ReadHistoryDao.queryByPath(filename);
                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        intent.putExtra("location", c.getLong(2));
                        intent.putExtra("sectOffset", c.getInt(3));
                        // 没有在线断点，使用离线断点
                        if (actualOffset == 0) {
                            actualOffset = c.getInt(15);
                        }
                    }
                    if(c != null)
                        c.close();
                }
                intent.putExtra("actualOffset", actualOffset);
                intent.putExtra("key_auto_scroll", activity.getIntent().getBooleanExtra("key_auto_scroll", false));
                intent.putExtra("key_auto_playbook_from_bookshop", activity.getIntent().getIntExtra("key_auto_playbook_from_bookshop", 0));
                activity.hideWaiting();
                ROChapterActivity.onReadFinished(activity, true, false);
                // When launched from TextViewer, the intent is returned as the result to that
                // viewer; otherwise the viewer is started with request code 3. Either way, this
                // activity then finishes.
                if (activity.getIntent().getStringExtra("from") != null && activity.getIntent().getStringExtra("from").equals("TextViewer")) {
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    activity.startActivityForResult(intent, 3);
                }
                activity.finish();
            }
        }
    }
}
