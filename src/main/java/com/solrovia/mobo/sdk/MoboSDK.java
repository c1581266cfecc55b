/*
 * Entry point that keeps the Application as a static context and starts the SDK parts in a fixed
 * order: the URLs chosen by testEnv, the global config, then background tasks, which are
 * initialized before they are enabled. It also sets the KEY_ROOT_EVENT preference to true when it
 * finds it unset.
 */
package com.solrovia.mobo.sdk;

import android.app.Application;
import android.content.Context;

import com.solrovia.mobo.sdk.task.BackgroundTasks;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.PrefsUtil;

public class MoboSDK {

    public static Context appContext;

    public static void init(Application context, boolean testEnv) {
        appContext = context;
        SystemConst.initUrl(testEnv);
        GlobalConfig.init(context);
        BackgroundTasks.init();
        BackgroundTasks.setEnabled(true);
        if (!PrefsUtil.getBoolean(context, "KEY_ROOT_EVENT", false)) {
            PrefsUtil.putBoolean(context, "KEY_ROOT_EVENT", true);
        }

    }

    public static Context getContext() {
        return appContext;
    }
}
