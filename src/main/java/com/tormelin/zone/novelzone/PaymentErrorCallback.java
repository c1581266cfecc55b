/*
 * PaymentCallback that PaymentResultHandler passes to BatchDownloadManager.showPaymentError; it
 * holds a reference to that handler.
 */
package com.tormelin.zone.novelzone;

import com.tormelin.zone.batch.PaymentCallback;

final class PaymentErrorCallback implements PaymentCallback {
    final PaymentResultHandler owner;
    PaymentErrorCallback(PaymentResultHandler owner) {
        this.owner = owner;
    }
}
