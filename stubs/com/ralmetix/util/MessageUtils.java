/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

public final class MessageUtils {
    public static void showToast(String message) {
        ToastHelper.show(message);
    }
}
