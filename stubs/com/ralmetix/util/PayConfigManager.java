/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

public final class PayConfigManager {
    private static final PayConfigManager instance = new PayConfigManager();
    public final PayConfig chargeConfig = PayConfig.getInstance();

    public static PayConfigManager getInstance() {
        return instance;
    }

    /** True once the init answer has been parsed; the stand-in's init always succeeds. */
    public boolean initialize() {
        return chargeConfig.parsed || chargeConfig.parse(com.ralmetix.protocol.PayRequester.INIT_CONFIG);
    }
}
