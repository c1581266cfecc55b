/*
 * Thread that calls the activity's openChapter with the index given at construction, so the call
 * runs off the thread that started it.
 */
package com.tormelin.zone.novelzone;

final class ChapterIndexThread extends Thread {
    final ROChapterActivity activity;
    ChapterIndexThread(ROChapterActivity activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }
    private final int chapterIndex;
    @Override
    public final void run() {
        activity.openChapter(chapterIndex);
    }
}
