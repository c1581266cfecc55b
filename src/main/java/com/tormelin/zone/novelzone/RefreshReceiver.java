/*
 * Broadcast receiver that calls the activity's refreshChapters for any intent it receives, without
 * reading the intent's contents.
 */
package com.tormelin.zone.novelzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final ROChapterActivity activity;
    RefreshReceiver(ROChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.refreshChapters();
    }
}
