package com.solrovia.toolbox.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.util.List;

/**
 * The storage root the scanners walk, and two small system look-ups.
 */
public final class StorageDirs {

	private StorageDirs() {
	}

	public static File getRootDirectory() {
		return Environment.getExternalStorageDirectory();
	}

	@SuppressWarnings("deprecation")
	public static List<ActivityManager.RecentTaskInfo> getRecentTasks(Context context, int maxNum, int flags) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		try {
			return am.getRecentTasks(maxNum, flags);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getSecureString(Context context, String key) {
		return Settings.Secure.getString(context.getContentResolver(), key);
	}
}
