/*
 * Static logging under one tag that writes to Logcat only while enabled is true; it starts false
 * and nothing in this class sets it.
 */
package com.solrovia.mobonews.push.log;

import android.util.Log;

public class PushLog {

    private static String TAG = "PUSH_LOG";

    private static boolean enabled = false;

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
