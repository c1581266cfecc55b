package com.solrovia.commonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.solrovia.commonlib.utils.PreferenceUtils;

/**
 * Night mode. The mode is kept in preferences under KEY_CURRENT_MODE as MODE_NIGHT (2) or
 * MODE_DAY (1), the values the NIGHT_MODE events carry as "currentMode", and cached in memory.
 * An instance lays a dimming mask over one activity that draws no night colours of its own.
 */
public class ThemeUtils {
    public static final int MODE_DAY = 1;
    public static final int MODE_NIGHT = 2;

    private static final int DAY_BACKGROUND = 0xFFFFFFFF;
    private static final int NIGHT_BACKGROUND = 0xFF1B1B1B;
    private static final int NIGHT_MASK = 0x7F000000;
    private static final String MASK_TAG = "night_mode_mask";

    private static Boolean nightMode;

    private final Activity activity;

    public ThemeUtils(Activity activity) {
        this.activity = activity;
    }

    public static boolean isNightMode() {
        if (nightMode == null) {
            nightMode = PreferenceUtils.getInt(AppContext.AppContext, PreferenceUtils.KEY_CURRENT_MODE,
                    MODE_DAY) == MODE_NIGHT;
        }
        return nightMode;
    }

    public static boolean isDayMode() {
        return !isNightMode();
    }

    /** True while night mode is on; screens that keep a mask show it only then. */
    public static boolean isEnabled() {
        return isNightMode();
    }

    /** Sets the mode for this process; saveNightMode keeps it across restarts. */
    public static void setNightMode(boolean night) {
        nightMode = night;
    }

    public static void saveNightMode(Context context, boolean night) {
        PreferenceUtils.putInt(context, PreferenceUtils.KEY_CURRENT_MODE, night ? MODE_NIGHT : MODE_DAY);
        nightMode = night;
    }

    /** Gives the activity's window the day or night background. */
    public static void applyTheme(Activity activity, boolean night) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(night ? NIGHT_BACKGROUND : DAY_BACKGROUND));
    }

    /** Lays the night mask over the activity. */
    public void register() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(MASK_TAG) == null) {
            View mask = new View(activity);
            mask.setTag(MASK_TAG);
            mask.setBackgroundColor(NIGHT_MASK);
            decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Takes the night mask away. */
    public void unregister() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = decor.findViewWithTag(MASK_TAG);
        if (mask != null) {
            decor.removeView(mask);
        }
    }
}
