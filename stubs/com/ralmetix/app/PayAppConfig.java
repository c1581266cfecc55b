/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.app;

public final class PayAppConfig {
    private static final PayAppConfig instance = new PayAppConfig();
    public boolean debugMode = false;

    public static PayAppConfig getInstance() {
        return instance;
    }
}
