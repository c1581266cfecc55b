package com.solrovia.mobo.sdk.util.display;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion and screen size.
 */
public class ScreenUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPxIn(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
