/*
 * Runnable that, when run, passes the PurchaseResult captured at construction to the static
 * ROChapterActivity.handlePurchaseResult.
 */
package com.tormelin.zone.novelzone;

import com.tormelin.zone.batch.PurchaseResult;

final class ReaderStateRunnable implements Runnable {
    final ROChapterActivity activity;
    ReaderStateRunnable(ROChapterActivity activity, PurchaseResult source) {
        this.activity = activity;
        this.source = source;
    }
    private final PurchaseResult source;
    @Override
    public final void run() {
        int mode = activity.purchaseMode;
        ROChapterActivity.handlePurchaseResult(source);
    }
}
