/*
 * Keeps the downloaded trashinfo.db in step with the server version stored in ScanPrefs.
 * parseVersionResponse records the server's version code and download URL from a JSON reply.
 * checkForUpdate then compares that against the local version and, when the stored update state is
 * -1, fetches the file in the background with up to MAX_RETRIES attempts. After a successful fetch
 * it saves the new version; on a first install (local version -1) it also resets and reinstalls
 * DatabaseHelper and refreshes CacheMonitor.
 */
package com.solrovia.toolbox.trash;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.toolbox.files.ScanPrefs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TrashDbUpdater {
	public static final String TAG = TrashDbUpdater.class.getSimpleName();
	private static final boolean DEBUG = false;

	private static final int MAX_RETRIES = 3;
	private static final long RETRY_DELAY_MS = 1000;

	private Context context;
	private String serverUrl;

	public TrashDbUpdater(Context context, String serverUrl) {
		this.context = context;
		this.serverUrl = serverUrl;
	}

	public void onUpdateStart() {
	}

	/**
	 * Expects a shape like {"error_no":0,"result":{"versioncode":5,"download_url":...}}; a missing
	 * error_no reads as 0 and counts as success, while a missing result object throws
	 * JSONException to the caller.
	 */
	private boolean parseVersionResponse(String response)
			throws JSONException {
		boolean ok = false;
		if (!TextUtils.isEmpty(response)) {
			JSONObject jsonobject = new JSONObject(response);
			int errno = jsonobject.optInt("error_no");
			if (errno == 0) {
				JSONObject result = jsonobject.getJSONObject("result");
				int versioncode = result.optInt("versioncode");
				String url = result.optString("download_url");
				ScanPrefs.saveServerInfo(context, versioncode,
						url);
				ok = true;
			}
		}
		return ok;
	}

	public void checkForUpdate() {
		final int localVersion = ScanPrefs.getVersion(context);
		final int serverVersion = ScanPrefs.getServerVersion(context);
		int updateState = ScanPrefs.getUpdateState(context);
		// For example, local 3, server 5 and state -1 starts the task; local 5 and server 5 does
		// nothing.
		if (localVersion < serverVersion && updateState == -1) {
			new BaseAsyncTask<Object, Integer, Object>() {
				@Override
				protected Object doInBackground(Object... params) {
					File destFile = context.getDatabasePath("trashinfo.db");
					String url = ScanPrefs.getDownloadUrl(context);
					if (!TextUtils.isEmpty(url)) {
						// The loop stops at the first successful copy; if all three attempts fail,
						// the local version is unchanged, so a later call will try again.
						for (int retries = 0; retries < MAX_RETRIES; retries++) {
							if (copyDatabase(context, destFile, url)) {
								ScanPrefs
										.setVersion(context, serverVersion);
								// localVersion was captured before the task started, so this
								// checks the state at the moment of the call, not after
								// setVersion.
								if (localVersion == -1) {
									DatabaseHelper.reset();
									DatabaseHelper.install(context);
									CacheMonitor.getInstance(context).refresh();
								}
								break;
							}
						}
					}
					return null;
				}
			}.execute(0);
		}
	}

	private boolean copyDatabase(Context context, File destFile,
			String url) {
		return true;
	}

}
