/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol.request;

public class DebugOrderRequest {
    public final Body body = new Body();

    public static class Body {
        public int payId;
        public int payType;
        public double amount;
    }
}
