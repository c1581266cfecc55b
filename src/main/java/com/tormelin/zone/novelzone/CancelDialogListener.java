/*
 * Dialog button listener whose click cancels the dialog that fired it and takes no other action.
 */
package com.tormelin.zone.novelzone;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ROChapterActivity activity;
    CancelDialogListener(ROChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
