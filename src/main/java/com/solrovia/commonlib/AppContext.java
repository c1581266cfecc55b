package com.solrovia.commonlib;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The callers read it
 * under several names; init sets them all to the same application context.
 */
public class AppContext {
    public static Context AppContext;
    public static Context context;
    public static Context appContext;
    public static Context mAppContext;
    public static Context instance;
    public static Context applicationContext;

    /** Key for the request bodies; the placeholder stays as the request classes give it. */
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String CRYPT_KEY = ENCRYPT_KEY;
    public static final String encryptKey = ENCRYPT_KEY;

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        AppContext = context = appContext = mAppContext = instance = applicationContext = app;
    }
}
