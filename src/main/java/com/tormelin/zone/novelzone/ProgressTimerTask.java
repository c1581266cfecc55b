/*
 * Timer task that posts message 1 to chapterLoadHandler, which treats it as a failed chapter load;
 * nothing is sent once that handler is null.
 */
package com.tormelin.zone.novelzone;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final ROChapterActivity activity;

    ProgressTimerTask(ROChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.chapterLoadHandler != null) {
            activity.chapterLoadHandler.sendEmptyMessage(1);
        }
    }
}
