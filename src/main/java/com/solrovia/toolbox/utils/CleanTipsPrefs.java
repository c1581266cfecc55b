/*
 * Keeps one boolean in the private preferences file "space" that says whether the cache item clean
 * tips are shown. It reads as shown until written, and a separate check reports whether it was
 * ever written.
 */
package com.solrovia.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存一些清理相关的信息
 */
public class CleanTipsPrefs {
	
	private static final String PREFS_NAME = "space";
	
	private static final String KEY_SHOW_CLEAN_TIPS = "show_cache_item_clean_tips";

	public static boolean isCleanTipsShown(Context context){
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// The default true means a flag that was never written counts as shown.
		return prefs.getBoolean(KEY_SHOW_CLEAN_TIPS, true);
	}
	
	public static void setCleanTipsShown(Context context, boolean show){
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// The edit is passed to SharedPrefsCompat.apply rather than committed here.
		SharedPrefsCompat.apply(prefs.edit().putBoolean(KEY_SHOW_CLEAN_TIPS, show));
	}
	
	public static boolean hasCleanTipsSetting(Context context){
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// This separates "never set" from "set to true", which isCleanTipsShown cannot tell apart.
		return prefs.contains(KEY_SHOW_CLEAN_TIPS);
	}
}
