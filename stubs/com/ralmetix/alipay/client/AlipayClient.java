/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.alipay.client;

import android.app.Activity;

public class AlipayClient {
    /** Never reached with the stand-in, whose orders are all refused; does nothing. */
    public void pay(String payData, Activity activity, boolean sandbox) {
    }
}
