package com.tormelin.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tormelin.AppGlobals;

/**
 * Shows reader toasts on the main thread, from any thread.
 */
public final class ToastHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(AppGlobals.context.getString(resId));
    }

    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppGlobals.context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
