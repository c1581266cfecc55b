/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.protocol;

import com.ralmetix.protocol.base.PayCallbacks;

public final class PayManager {
    private static final PayManager instance = new PayManager();
    private final Protocol protocol = new Protocol();

    public static PayManager getInstance() {
        return instance;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public static final class Protocol {
        PayCallbacks.InitListener initListener;

        public void setInitListener(PayCallbacks.InitListener listener) {
            this.initListener = listener;
        }
    }
}
