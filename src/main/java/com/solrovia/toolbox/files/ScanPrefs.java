package com.solrovia.toolbox.files;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the trash rule database (trashinfo.db) and of the package cache built from it.
 */
public final class ScanPrefs {
	private static final String PREFS_NAME = "trash_scan_prefs";
	private static final String KEY_VERSION = "version";
	private static final String KEY_PENDING_VERSION = "pending_version";
	private static final String KEY_SERVER_VERSION = "server_version";
	private static final String KEY_DOWNLOAD_URL = "download_url";
	private static final String KEY_UPDATE_STATE = "update_state";
	private static final String KEY_DB_VERSION = "db_version";
	private static final String KEY_PACKAGES_SYNCED = "packages_synced";
	private static final String KEY_DIRS_SYNCED = "dirs_synced";
	private static final String KEY_LAST_SCAN_TIME = "last_scan_time";

	private ScanPrefs() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Version of the installed rule database; -1 before it is installed. */
	public static int getVersion(Context context) {
		return prefs(context).getInt(KEY_VERSION, -1);
	}

	public static void setVersion(Context context, int version) {
		prefs(context).edit().putInt(KEY_VERSION, version).apply();
	}

	/** Version of a downloaded database waiting to replace the installed one; -1 for none. */
	public static int getPendingVersion(Context context) {
		return prefs(context).getInt(KEY_PENDING_VERSION, -1);
	}

	public static void setPendingVersion(Context context, int version) {
		prefs(context).edit().putInt(KEY_PENDING_VERSION, version).apply();
	}

	public static int getServerVersion(Context context) {
		return prefs(context).getInt(KEY_SERVER_VERSION, -1);
	}

	public static String getDownloadUrl(Context context) {
		return prefs(context).getString(KEY_DOWNLOAD_URL, null);
	}

	public static void saveServerInfo(Context context, int serverVersion, String downloadUrl) {
		prefs(context).edit().putInt(KEY_SERVER_VERSION, serverVersion)
				.putString(KEY_DOWNLOAD_URL, downloadUrl).apply();
	}

	/** -1 when no download is running. */
	public static int getUpdateState(Context context) {
		return prefs(context).getInt(KEY_UPDATE_STATE, -1);
	}

	/** Cached package rows scanned before this time are outdated. */
	public static long getDbVersion(Context context) {
		return prefs(context).getLong(KEY_DB_VERSION, 0);
	}

	public static boolean isPackagesSynced(Context context) {
		return prefs(context).getBoolean(KEY_PACKAGES_SYNCED, false);
	}

	public static void setPackagesSynced(Context context, boolean synced) {
		prefs(context).edit().putBoolean(KEY_PACKAGES_SYNCED, synced).apply();
	}

	public static boolean isDirsSynced(Context context) {
		return prefs(context).getBoolean(KEY_DIRS_SYNCED, false);
	}

	public static void setDirsSynced(Context context, boolean synced) {
		prefs(context).edit().putBoolean(KEY_DIRS_SYNCED, synced).apply();
	}

	/** The last rule package id the background pass has handled; -1 to start over. */
	public static int getLastScanTime(Context context) {
		return prefs(context).getInt(KEY_LAST_SCAN_TIME, -1);
	}

	public static void setLastScanTime(Context context, int pkgId) {
		prefs(context).edit().putInt(KEY_LAST_SCAN_TIME, pkgId).apply();
	}
}
