package com.solrovia.mobo.sdk.util;

import java.util.Locale;

/**
 * Null-safe string helpers. Callers name the same helper in several ways (nullToEmpty, toSafeString,
 * safe, safeString, formatText, toDisplayText; isBlank, isNullOrEmpty; toInt, parseId), so those
 * names all hand on to one method each.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String formatName(String name) {
        return nullToEmpty(name).trim();
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), nullToEmpty(format), args);
    }

    /** Bytes as megabytes with two decimals, e.g. "3.25MB". */
    public static String formatSize(long size) {
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
    }

    /** The number in str, or 0 when it is empty or not a number. */
    public static int toInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Joins the rest of a comma separated list: "," + str, or "" when str is empty. */
    public static String toSuffix(String str) {
        return isEmpty(str) ? "" : "," + str;
    }
}
