/*
 * Opens the single SQLite file cachedtrashinfo.db and defines the pkginfo and dirinfo tables plus
 * the column names that TrashDao uses for every query. getInstance lazily builds one shared
 * helper, and release closes it so the next getInstance reopens the file. Raising DB_VERSION makes
 * onUpgrade drop both tables and recreate them empty, so any cached scan data is discarded on
 * upgrade.
 */
package com.solrovia.toolbox.trash;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class TrashDbHelper extends SQLiteOpenHelper {

	public static final String DB_FILE_NAME = "cachedtrashinfo.db";
	private static final int DB_VERSION = 1;
	public static final String TABLE_PKGINFO = "pkginfo";
	public static final String TABLE_DIRINFO = "dirinfo";
	public static final String COL_PKGID = "pkgid";
	public static final String COL_PNAME = "pname";
	public static final String COL_SNAME = "sname";
	public static final String COL_DIRIDS = "dirids";
	public static final String COL_SCANTIME = "scantime";
	public static final String COL_DIRID = "dirid";
	public static final String COL_FULLDIR = "fulldir";
	public static final String COL_CLEANTIME = "cleantime";
	public static final String COL_DESC = "desc";
	public static final String COL_UNCLEANTIME = "uncleantime";
	/**
	 * pname is UNIQUE, so a second insert for the same package name fails rather than duplicating
	 * the row.
	 */
	private static final String SQL_CREATE_PKGINFO = "create table IF NOT EXISTS "
			+ TABLE_PKGINFO
			+ " ("
			+ COL_PKGID
			+ " integer PRIMARY KEY, "
			+ COL_PNAME
			+ " text UNIQUE, "
			+ COL_SNAME
			+ " text, "
			+ COL_DIRIDS
			+ " text, "
			+ COL_SCANTIME
			+ " long);";
	private static final String SQL_CREATE_DIRINFO = "create table IF NOT EXISTS "
			+ TABLE_DIRINFO
			+ " ("
			+ COL_DIRID
			+ " long PRIMARY KEY, "
			+ COL_FULLDIR
			+ " text UNIQUE, "
			+ COL_CLEANTIME
			+ " integer, "
			+ COL_DESC
			+ " text, "
			+ COL_UNCLEANTIME + " integer);";

	private static TrashDbHelper instance = null;

	private TrashDbHelper(Context context) {
		super(context, DB_FILE_NAME, null, DB_VERSION);
	}

	/**
	 * The context from the first call is the one the helper keeps; contexts passed on later calls
	 * are ignored until release clears the instance.
	 */
	public static synchronized TrashDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new TrashDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both tables are created in one transaction; if either statement throws, the error is
		// logged, the transaction is not marked successful, and both creates roll back together.
		db.beginTransaction();
		try {
			db.execSQL(SQL_CREATE_PKGINFO);
			db.execSQL(SQL_CREATE_DIRINFO);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error", e.toString());
		} finally {
			db.endTransaction();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PKGINFO);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRINFO);
		onCreate(db);
	}
	
	/**
	 * Closes the database and drops the reference; the next getInstance builds a new
	 * helper.
	 */
	public static synchronized void release() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

}
