/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol.base;

public final class PayCallbacks {
    public interface InitListener {
        void onInit(Object result);
    }
}
