package com.solrovia.mobo.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message replaces the one on screen.
 */
public class ToastUtils {
    private static Context appContext;
    private static Toast toast;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, CharSequence text) {
        if (text == null) {
            return;
        }
        Context ctx = context != null ? context.getApplicationContext() : appContext;
        if (ctx == null) {
            return;
        }
        cancel();
        toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        Context ctx = context != null ? context : appContext;
        if (ctx != null) {
            show(ctx, ctx.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
