/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastHelper {
    public static void show(final String message) {
        if (message == null || ContextUtils.getContext() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
