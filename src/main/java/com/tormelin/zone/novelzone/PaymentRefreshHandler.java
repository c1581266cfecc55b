/*
 * Handler that refreshes the batch panel when it receives message 2 and the panel exists; it
 * ignores all other messages.
 */
package com.tormelin.zone.novelzone;

import android.os.Handler;
import android.os.Message;

final class PaymentRefreshHandler extends Handler {
    final ROChapterActivity activity;
    PaymentRefreshHandler(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            if(activity.batchPanel!=null)activity.batchPanel.refresh();

        }
    }
}
