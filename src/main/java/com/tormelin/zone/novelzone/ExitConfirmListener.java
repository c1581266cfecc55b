/*
 * Button listener for the exit dialog. It marks that an exit was requested, releases the
 * activity's resources, stops the batch download manager and finishes the activity, in that order.
 */
package com.tormelin.zone.novelzone;

import android.content.DialogInterface;

import com.tormelin.zone.batch.BatchDownloadManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ROChapterActivity activity;
    ExitConfirmListener(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        ROChapterActivity.setExitRequested(activity, true);
        activity.releaseResources();
        BatchDownloadManager.stop(true, false);
        activity.finish();
    }
}
