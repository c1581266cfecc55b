/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.app;

public final class PaySdk {
    private static final PaySdk instance = new PaySdk();
    private final PaySdkConfig config = new PaySdkConfig();

    public static PaySdk getInstance() {
        return instance;
    }

    public PaySdkConfig getConfig() {
        return config;
    }
}
