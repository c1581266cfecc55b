package com.solrovia.toolbox.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;

/**
 * Paths under the external storage root, and the size of an app's cache.
 */
public final class PathTokens {

	private static String externalPath = readExternalPath();

	private PathTokens() {
	}

	private static String readExternalPath() {
		return hasExternalStorage() ? StorageDirs.getRootDirectory().getAbsolutePath() : null;
	}

	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isAvailable() {
		return getExternalStoragePath() != null;
	}

	public static String getExternalStoragePath() {
		if (externalPath == null) {
			externalPath = readExternalPath();
		}
		return externalPath;
	}

	/**
	 * A path relative to the storage root, e.g. "bluetooth" gives "/sdcard/bluetooth".
	 */
	public static String resolve(String relative) {
		String root = StorageDirs.getRootDirectory().getAbsolutePath();
		return relative.startsWith("/") ? root + relative : root + "/" + relative;
	}

	/**
	 * Reads the storage root again, after files were removed or storage was mounted.
	 */
	public static void refresh(Context context) {
		externalPath = readExternalPath();
	}

	/**
	 * Cache bytes of one package: the system's storage stats where allowed, else the size of its
	 * external cache folder.
	 */
	public static long getCacheSize(Context context, String packageName) {
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
				StorageStats stats = ssm.queryStatsForUid(StorageManager.UUID_DEFAULT, ai.uid);
				return stats.getCacheBytes();
			} catch (Exception e) {
				// no usage access: fall back to the folder size
			}
		}
		String root = getExternalStoragePath();
		if (root == null) {
			return 0;
		}
		return sizeOf(new File(root + "/Android/data/" + packageName + "/cache"));
	}

	private static long sizeOf(File f) {
		if (f.isFile()) {
			return f.length();
		}
		long size = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				size += sizeOf(c);
			}
		}
		return size;
	}
}
