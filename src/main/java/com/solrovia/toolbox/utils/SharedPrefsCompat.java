package com.solrovia.toolbox.utils;

import android.content.SharedPreferences;

public final class SharedPrefsCompat {

	private SharedPrefsCompat() {
	}

	/** Writes the edits in the background. */
	public static void apply(SharedPreferences.Editor editor) {
		editor.apply();
	}
}
