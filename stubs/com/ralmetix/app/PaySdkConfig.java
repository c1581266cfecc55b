/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.app;

public class PaySdkConfig {
    public String merchantId = "";
    public String appId = "";
    public String appKey = "";
}
