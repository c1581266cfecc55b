package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solrovia.commonlib.ThemeUtils;

/**
 * Styles an activity's status bar for the current day or night mode.
 */
public class ActivityHelper {
    private static final int DAY_STATUS_BAR = 0xFFFFFFFF;
    private static final int NIGHT_STATUS_BAR = 0xFF252525;

    /** Whether this device lets the app colour its status bar. */
    public static boolean tintEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * With tint, the status bar takes the day or night colour (with dark icons by day where the
     * system allows); without, it is made transparent so the page's own header shows through.
     */
    public static void applyTheme(Activity activity, boolean tint) {
        if (!tintEnabled) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        boolean night = ThemeUtils.isNightMode();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (tint) {
            window.setStatusBarColor(night ? NIGHT_STATUS_BAR : DAY_STATUS_BAR);
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            window.setStatusBarColor(0);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (night) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
