package com.tormelin.zone.batch;

import android.os.Handler;

import com.tormelin.common.ResultMessage;

/**
 * Result of a purchase made during a batch download, and the handler that shows it.
 */
public class PurchaseResult {
    public final Handler handler;
    public final ResultMessage message;

    public PurchaseResult(Handler handler, ResultMessage message) {
        this.handler = handler;
        this.message = message;
    }
}
