/*
 * Runs on the UI thread after ChapterSetLoader has read the downloaded-chapter set, hiding the
 * waiting indicator and passing that set to the chapter adapter so the rows redraw.
 */
package com.tormelin.zone.novelzone;

import java.util.Set;

final class AdapterUpdateRunnable implements Runnable {
    final ChapterSetLoader owner;
    private final Set chapters;
    AdapterUpdateRunnable(ChapterSetLoader owner, Set chapters) {
        this.owner = owner;
        this.chapters = chapters;
    }
    @Override
    public final void run() {
        owner.activity.hideWaiting();
        // If the set is null or the adapter is not built yet, the list is left as it is, but the
        // indicator is still hidden.
        if (chapters != null && owner.activity.chapterAdapter != null) {
            owner.activity.chapterAdapter.setDownloadedChapters(chapters);
            owner.activity.chapterAdapter.notifyDataSetChanged();
        }
    }
}
