/*
 * Click listener that flips the clicked view's selected state; BatchDownloadDialogListener reads
 * that state as the auto-pay choice.
 */
package com.tormelin.zone.novelzone;

import android.view.View;

final class CheckToggleListener implements View.OnClickListener {
    final PaymentResultHandler owner;
    CheckToggleListener(PaymentResultHandler owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
