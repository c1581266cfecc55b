package com.tormelin.zone.batch;

/**
 * Given with a payment error; marks who showed it.
 */
public interface PaymentCallback {
}
