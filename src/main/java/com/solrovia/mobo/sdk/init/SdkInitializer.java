package com.solrovia.mobo.sdk.init;

import com.solrovia.mobo.sdk.MainTaskExecutor;

/**
 * The last step of GlobalConfig.init: starts the SDK's task executor, once the device fields and
 * folders are set.
 */
public class SdkInitializer {

    public static void initialize() {
        MainTaskExecutor.getInstance();
    }
}
