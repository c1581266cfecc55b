package com.solrovia.toolbox.whitelist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Per-package states for the process kill list (apprunning), the trash clean list (apptrashclean)
 * and the auto-start list (appautorun). p_name is the key, so a later state replaces the earlier.
 */
public class WhitelistDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "whitelist.db";
	private static final int DB_VERSION = 1;
	private static final String[] TABLES = {"apprunning", "apptrashclean", "appautorun"};

	public WhitelistDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (p_name TEXT PRIMARY KEY, p_type INTEGER)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
