/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol;

public final class ProtocolData {
    public static class OrderResult {
        public boolean success;
        public String message;
        public String merchantOrderId;
        public String payPackage;
        public String payData;
        public int payType;
    }

    public static class ErrorResult {
        public String message;

        public ErrorResult(String message) {
            this.message = message;
        }
    }
}
