package com.tormelin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reader settings kept in the reader's own preferences.
 */
public final class ReaderSettings {
    private static final String PREFS = "changdu_settings";

    private static SharedPreferences prefs() {
        return AppGlobals.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDayMode(boolean dayMode) {
        prefs().edit().putBoolean("day_mode", dayMode).apply();
    }

    public static boolean isDayMode() {
        return prefs().getBoolean("day_mode", true);
    }

    /**
     * Offset into EyestrainManager.intervals; 0 (the default) is off.
     */
    public static int getEyestrainOffset() {
        return prefs().getInt("eye_strain_offset", 0);
    }

    public static void setEyestrainOffset(int offset) {
        prefs().edit().putInt("eye_strain_offset", offset).apply();
    }
}
