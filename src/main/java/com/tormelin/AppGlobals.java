package com.tormelin;

import android.content.Context;

/**
 * Application-wide values of the reader, set once by ChangduInit.
 */
public final class AppGlobals {
    public static Context context;
    public static String packageName;
    public static int channel;
}
