package com.tormelin.widget.dialog;

/**
 * The two buttons of a ConfirmDialog.
 */
public interface ConfirmDialogListener {
    void onCancel();

    void onConfirm();
}
