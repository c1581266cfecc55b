package com.solrovia.commonlib;

/**
 * The name ReaderFragment uses for ThemeUtils' night-mode check.
 */
public class NightModeSettings {
    public static boolean isNightMode() {
        return ThemeUtils.isNightMode();
    }
}
