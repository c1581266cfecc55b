/*
 * Runs work through BaseAsyncTask, or posts it to a Handler created by init.
 */
package com.solrovia.commonlib.utils;

import android.os.Handler;

public class ThreadUtil {
    private static Handler handler;

    public static void init() {
        // Handler() binds to the calling thread's Looper. Until init runs, post drops tasks.
        handler = new Handler();
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable r) {
        BaseAsyncTask.execute(r);
    }

    public static void post(Runnable r) {
        try {
            if (handler != null) {
                handler.post(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
