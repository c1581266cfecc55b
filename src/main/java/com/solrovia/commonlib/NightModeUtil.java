package com.solrovia.commonlib;

/**
 * The name some screens use for ThemeUtils' night-mode check.
 */
public class NightModeUtil {
    public static boolean isNightMode() {
        return ThemeUtils.isNightMode();
    }
}
