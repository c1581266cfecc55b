package com.tormelin;

import android.content.Context;

/**
 * Entry point of the reader: the host calls init once from its Application.
 */
public final class ChangduInit {

    public static void init(Context context, int channel) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppGlobals.context = app;
        AppGlobals.packageName = app.getPackageName();
        AppGlobals.channel = channel;
    }
}
