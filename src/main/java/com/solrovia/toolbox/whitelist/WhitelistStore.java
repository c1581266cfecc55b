/*
 * Stores whitelist sync data in the default shared preferences and imports server whitelist
 * entries into the three SQLite tables that ProcessListManager reads. importWhitelist runs inside
 * a DatabaseTransactionTask, sends each entry to a table by its type value, and records the sync
 * time and data version only when every row was written. The static importing flag stops a second
 * import from starting while one is running.
 */
package com.solrovia.toolbox.whitelist;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.preference.PreferenceManager;

import com.solrovia.toolbox.clean.Pair2;

import java.util.ArrayList;

/**
 * 进程白名单数据存取
 */
public final class WhitelistStore {
	/**
	 * Set while an import runs and cleared in both finally blocks; refreshWhitelist also resets
	 * it.
	 */
	static boolean importing = false;
	public static final String KEY_DATA_VERSION = "process_whitelist_data_version";
	public static final String KEY_DATA_TIME = "process_whitelist_data_time";
	public static final int CACHE_SIZE = 2048;

	private WhitelistStore() {

	}

	public static String getString(String key, String defVal, Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).getString(key, defVal);
	}

	public static void putString(String key, String val, Context ctx) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext())
				.edit();
		editor.putString(key, val);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	public static long getLong(String key, long defVal, Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).getLong(key, defVal);
	}

	public static void putLong(String key, long val, Context ctx) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext())
				.edit();
		editor.putLong(key, val);
		editor.commit();
	}

	public static String getDataVersion(Context ctx) {
		// The default is "<SDK>_0". A stored version that does not start with the current SDK
		// number is replaced: on SDK 28, "27_5" becomes "28_0", while "28_5" is returned as it is.
		String def = Build.VERSION.SDK_INT + "_" + 0;
		String ver = getString(KEY_DATA_VERSION, def, ctx);
		if (!ver.startsWith(String.valueOf(Build.VERSION.SDK_INT))) {
			putString(KEY_DATA_VERSION, def, ctx);
		} else {
			def = ver;
		}
		return def;
	}

	/**
	 * 根据进程数据导入进程白名单
	 *
	 * @param ctx
	 * @param dataVersion
	 * @throws Exception 数据库异常
	 */
	public static void importWhitelist(final ArrayList<Pair2<String, Integer>> whiteProcessesList,
			final Context ctx, final String dataVersion, WhitelistDbHelper database) throws Exception {
		// Returns silently when an import is already running or there is no data.
		if (importing) {
			return;
		}
		if(whiteProcessesList == null) {
		    return;
		}
		importing = true;
		try {
		new DatabaseTransactionTask() {
			@Override
			protected boolean doInTransaction(SQLiteDatabase db) {
				// Only the auto-run and trash-clean tables are emptied; apprunning keeps its rows,
				// including ones written by setState, and server rows overwrite conflicting ones
				// through replace.
				db.delete("appautorun", null, null);
				db.delete("apptrashclean", null, null);
				DatabaseUtils.InsertHelper runningHelper = new DatabaseUtils.InsertHelper(db, "apprunning");
				DatabaseUtils.InsertHelper trashCleanHelper = new DatabaseUtils.InsertHelper(db, "apptrashclean");
				DatabaseUtils.InsertHelper autorunHelper = new DatabaseUtils.InsertHelper(db, "appautorun");

				try {
					// Type 1 goes to apprunning, 0 to apptrashclean and 2 to appautorun; null
					// entries and any other value are skipped.
					for (int i = 0; i < whiteProcessesList.size(); i++) {
						Pair2<String, Integer> data = whiteProcessesList.get(i);
						if (data == null)
							continue;
						String key = data.first;
						int value = data.second;

						if (value == 1) { // 不清理
							// apprunning
							int p_name = runningHelper.getColumnIndex("p_name");
							int p_type = runningHelper.getColumnIndex("p_type");
							runningHelper.prepareForReplace();
							runningHelper.bind(p_name, key);
							runningHelper.bind(p_type, value);
							runningHelper.execute();
						} else if (value == 0) {
							// apptrashclean
							int p_name = trashCleanHelper.getColumnIndex("p_name");
							int p_type = trashCleanHelper.getColumnIndex("p_type");
							trashCleanHelper.prepareForReplace();
							trashCleanHelper.bind(p_name, key);
							trashCleanHelper.bind(p_type, value);
							trashCleanHelper.execute();
						} else if (value == 2) {
							// appautorun
							int p_name = autorunHelper.getColumnIndex("p_name");
							int p_type = autorunHelper.getColumnIndex("p_type");
							autorunHelper.prepareForReplace();
							autorunHelper.bind(p_name, key);
							autorunHelper.bind(p_type, value);
							autorunHelper.execute();
						}
					}

				} catch (Exception e) {
					// Returning false leaves the transaction unmarked, so the deletes and inserts
					// roll back and no time or version is saved, which lets the next sync try
					// again.
					return false;
				} finally {
					runningHelper.close();
					autorunHelper.close();
					trashCleanHelper.close();
					importing = false;
				}
				// Stamped only after every row was written; syncWhitelistFromServer reads this
				// time for its 24-hour check.
				WhitelistStore.putLong(WhitelistStore.KEY_DATA_TIME, System.currentTimeMillis(), ctx);
				WhitelistStore.putString(WhitelistStore.KEY_DATA_VERSION, dataVersion, ctx);
				return true;
			}
		}.runInTransaction(database.getWritableDatabase());
		} finally {
		// Cleared here too, because the finally above never runs if the database could not be
		// opened or the transaction could not begin.
		importing = false;
		}

	}
}
