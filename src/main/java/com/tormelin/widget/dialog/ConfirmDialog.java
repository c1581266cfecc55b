package com.tormelin.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A titled dialog around a content view with a cancel and a confirm button; the listener may be
 * set after show().
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context, int titleId, View content, int cancelId, int confirmId) {
        dialog = new AlertDialog.Builder(context).setTitle(titleId).setView(content)
                .setNegativeButton(cancelId, this).setPositiveButton(confirmId, this).create();
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (listener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
