/*
 * Handles the two buttons of the batch-download payment dialog that PaymentResultHandler builds.
 * Cancel closes the dialog, hides the waiting view and stops the batch download manager. Confirm
 * restarts the download, with auto-pay taken from the checkbox view.
 */
package com.tormelin.zone.novelzone;

import android.view.View;

import com.tormelin.widget.dialog.ConfirmDialog;
import com.tormelin.widget.dialog.ConfirmDialogListener;
import com.tormelin.zone.batch.BatchDownloadManager;

final class BatchDownloadDialogListener implements ConfirmDialogListener {
    final PaymentResultHandler owner;
    BatchDownloadDialogListener(PaymentResultHandler handler, ConfirmDialog payDialog, View payCheck) {
        owner = handler;
        dialog = payDialog;
        view = payCheck;
    }
    private final ConfirmDialog dialog;
    private final View view;

    @Override
    public final void onCancel() {
        dialog.cancel();
        owner.activity.hideWaiting();
        BatchDownloadManager.stop(false, false);
    }

    @Override
    public final void onConfirm() {
        // Auto-pay is turned on only when the checkbox view exists and is selected;
        // CheckToggleListener flips that selected state on each click.
        BatchDownloadManager.setAutoPay(view!=null && view.isSelected());
        BatchDownloadManager.startDownload();
    }
}
