/*
 * Copies the bundled asset trashinfo.db into the app's database directory on a background task,
 * but only when TrashDatabase.hasPackageData reports the data absent. The initializer is a lazily
 * built singleton, and reset drops it so the next getInstance takes a fresh context.
 */
package com.solrovia.toolbox.trash;

import android.content.Context;

import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.commonlib.utils.FileUtils;

import java.io.File;
import java.io.InputStream;

public final class TrashDbInitializer {
	public static final String TAG = TrashDbInitializer.class.getSimpleName();
	private static final boolean DEBUG = false;

	private static TrashDbInitializer instance = null;

	private Context context;

	private TrashDbInitializer(Context context) {
		this.context = context;
	}

	public static synchronized TrashDbInitializer getInstance(Context context) {
		if (instance == null) {
			instance = new TrashDbInitializer(context);
		}
		return instance;
	}

	public void initDatabase() {
		boolean isUpdated = TrashDatabase.hasPackageData(context,
				"trashinfo.db");
		if (!isUpdated) {
			new BaseAsyncTask<Object, Integer, Object>() {
				@Override
				protected Object doInBackground(Object... params) {
					File destFile = context.getDatabasePath("trashinfo.db");
					// Writing to a temporary file first means trashinfo.db only appears after the
					// whole stream has been written; a failed write deletes the partial temp file
					// instead.
					File tmpFile = context.getDatabasePath("temptrashinfo.db");
					try {
						InputStream is = context.getAssets().open("trashinfo.db");
						// copy the bundled database to a temp file, then move it into place
						if (FileUtils.writeStream(is, tmpFile)) {
							tmpFile.renameTo(destFile);
						} else {
							tmpFile.delete();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}
			}.execute(0);
		}
	}

	/**
	 * Clears the reference only; it does not cancel a copy task already running.
	 */
	public static synchronized void reset() {
		if (instance != null) {
			instance = null;
		}
	}
}
