/*
 * Runnable that re-reads the downloaded-chapter set and then sends message 0 to refreshHandler, if
 * one exists. Any exception is logged, and the message is then not sent.
 */
package com.tormelin.zone.novelzone;

final class ChapterReloadTask implements Runnable {
    final ROChapterActivity activity;
    ChapterReloadTask(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        try {
            activity.loadDownloadedChapters();
            if(activity.refreshHandler!=null){
                activity.refreshHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
