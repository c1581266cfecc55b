/*
 * Step that ChapterSetLoader posts to the UI thread before loading; it calls the activity's
 * showWaiting(1).
 */
package com.tormelin.zone.novelzone;

final class ProgressShowRunnable implements Runnable {
    final ChapterSetLoader owner;
    ProgressShowRunnable(ChapterSetLoader owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.activity.showWaiting(1);
    }
}
