/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol.base;

public final class ProtocolCallbacks {
    public interface OrderCallback {
        void onResult(Object result);
    }

    public interface PayCallback {
        void onResult(Object result);
    }
}
