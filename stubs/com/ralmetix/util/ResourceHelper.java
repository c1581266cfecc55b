/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

import android.content.Context;

public final class ResourceHelper {
    public static int getId(Context context, String type, String name) {
        return ResourceUtils.getId(context, type, name);
    }
}
