/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

import android.content.Context;

public final class PayContext {

    public static void init(Context ctx) {
        ContextUtils.init(ctx);
    }

    public static Context getContext() {
        return ContextUtils.getContext();
    }
}
