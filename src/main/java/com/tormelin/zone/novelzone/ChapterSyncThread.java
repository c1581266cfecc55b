package com.tormelin.zone.novelzone;

import com.tormelin.payment.ConsumeRecord;

import java.util.Set;

/**
 * Marks the chapters of the loaded page that the consume records hold as bought, then has the
 * visible rows rebound (4300).
 */
final class ChapterSyncThread extends Thread {
    final ROChapterActivity activity;
    ChapterSyncThread(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        Chapter[] list = activity.chapters;
        if (list == null) {
            return;
        }
        Set<String> bought = ConsumeRecord.getChapterIds(activity.bookId);
        for (Chapter chapter : list) {
            if (bought.contains(chapter.id)) {
                chapter.purchased = true;
            }
        }
        activity.paymentResultHandler.sendMessage(activity.paymentResultHandler.obtainMessage(4300, String.valueOf(activity.bookId)));
    }
}
