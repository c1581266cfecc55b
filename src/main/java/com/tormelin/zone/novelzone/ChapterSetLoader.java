/*
 * Thread that shows the waiting indicator on the UI thread and loads the downloaded-chapter set on
 * itself. It then posts an AdapterUpdateRunnable that hides the indicator and passes the set to
 * the adapter.
 */
package com.tormelin.zone.novelzone;

import java.util.Set;

final class ChapterSetLoader extends Thread {
    final ROChapterActivity activity;
    ChapterSetLoader(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        super.run();
        activity.runOnUiThread(new ProgressShowRunnable(this));
        Set chapterSet = activity.loadDownloadedChapters();
        activity.runOnUiThread(new AdapterUpdateRunnable(this, chapterSet));
    }
}
