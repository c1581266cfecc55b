/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.app;

import android.content.Context;

import com.ralmetix.util.ToastHelper;

public class BaseActivity {
    /** The stand-in shows no loading dialog, so there is nothing to dismiss. */
    public static void dismissLoading() {
    }

    public static void showMessage(Context context, String message) {
        ToastHelper.show(message);
    }
}
