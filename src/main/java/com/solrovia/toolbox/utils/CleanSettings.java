package com.solrovia.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.toolbox.TrashCleaner;

/**
 * What the one-key clean screen records: when it last scanned and cleaned, the trash size, and
 * that the user has opened it.
 */
public final class CleanSettings {
	private static final String KEY_TRASH_SIZE = "trashsize";
	private static final String KEY_CACHE_SCAN_TIME = "cachescantime";

	private CleanSettings() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(TrashCleaner.CONFIG_PREFS_NAME, 0);
	}

	public static void setTrashSize(Context context, long size) {
		prefs(context).edit().putLong(KEY_TRASH_SIZE, size).apply();
		AppConfig.setTrashSize(context, size);
	}

	public static long getCacheScanTime(Context context) {
		return prefs(context).getLong(KEY_CACHE_SCAN_TIME, 0);
	}

	public static void saveCacheScanTime(Context context) {
		prefs(context).edit().putLong(KEY_CACHE_SCAN_TIME, System.currentTimeMillis()).apply();
	}

	/** Read back by AppConfig.getLastCleanTime, which spaces out scans and reminders. */
	public static void saveCleanTime(Context context) {
		AppConfig.setLastCleanTime(context, System.currentTimeMillis());
	}

	public static void recordEnter(Context context) {
		PreferenceUtils.putBoolean(context, PreferenceUtils.KEY_IS_ENTER_TOOLBOX, true);
	}
}
