/*
 * SQLiteOpenHelper for the download database, shared as one lazily created instance. onCreate
 * builds the downloadInfo table from DownloadDao's column constants, and onUpgrade only ensures
 * the _index_ column exists. The columnExists and addColumn helpers let that upgrade run again
 * without failing when the column is already there.
 */
package com.solrovia.cardsmodule.download;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDatabase extends SQLiteOpenHelper {

	public static final String DB_NAME = "downloadInfoDB";
	/**
	 * Raising this value makes Android call onUpgrade on devices holding an older database.
	 */
	public static int DB_VERSION = 2;

	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built helper to
	 * other threads.
	 */
	private static volatile DownloadDatabase instance = null;

	public DownloadDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * The context passed on the first call is the one kept; later arguments are ignored until
	 * releaseInstance clears the instance.
	 */
	public static DownloadDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadDatabase.class) {
				if (instance == null) {
					instance = new DownloadDatabase(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer creatSql = new StringBuffer();
		creatSql.append("CREATE TABLE IF NOT EXISTS ").append(DownloadDao.TABLE_NAME);
		creatSql.append("([").append(DownloadDao.COLUMN_ID).append("]INTEGER PRIMARY KEY AUTOINCREMENT,");
		creatSql.append("[").append(DownloadDao.COLUMN_NAME).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_PACKAGE_NAME).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_VERSION_CODE).append("]INTEGER default 0,");
		creatSql.append("[").append(DownloadDao.COLUMN_VERSION_NAME).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_ICON_URL).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_DOWNLOAD_URL).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_STAR).append("]INTEGER default 0,");
		creatSql.append("[").append(DownloadDao.COLUMN_SUMMARY).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_IMAGE_URL).append("]VARCHAR,");
		// New rows that omit status get 20.
		creatSql.append("[").append(DownloadDao.COLUMN_STATUS).append("]INTEGER default 20,");
		creatSql.append("[").append(DownloadDao.COLUMN_ADD_TIME).append("]VARCHAR,");
		creatSql.append("[").append(DownloadDao.COLUMN_SIZE).append("]LONG,");
		creatSql.append("[").append(DownloadDao.COLUMN_PLACE_ID).append("]INTEGER default 0,");
		creatSql.append("[").append(DownloadDao.COLUMN_RES_ID).append("]INTEGER default 0,");
		creatSql.append("[").append(DownloadDao.COLUMN_SHOW_TYPE).append("]INTEGER default 0,");
		creatSql.append("[").append(DownloadDao.COLUMN_INDEX).append("]INTEGER default 0");
		creatSql.append(");");
		db.execSQL(creatSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (!columnExists(db, DownloadDao.TABLE_NAME, DownloadDao.COLUMN_INDEX)) {
			addColumn(db, DownloadDao.TABLE_NAME, DownloadDao.COLUMN_INDEX, "INTEGER", "0");
		}
	}

	/**
	 * Closes the open connection; the next getInstance call builds a new helper.
	 */
	public static void releaseInstance() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	/**
	 * 判断某张表中是否存在指定的字段
	 * 
	 * @param db
	 * @param tableName
	 *            表名
	 * @param columnName
	 *            字段名
	 * @return 是否存在
	 */
	public boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			// Matches the column name as a substring of the table's CREATE statement, so a name
			// contained in another column, such as "name" inside "packageName", also counts as
			// present.
			cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tableName,
					"%" + columnName + "%" });
			// Returns false on no match and also when the query throws, since the exception is
			// swallowed.
			result = null != cursor && cursor.moveToFirst();
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try {
				if (null != cursor && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception e) {
				// ignore e
				e.getMessage();
			}
		}
		return result;
	}

	/**
	 * 增加某张表的某个字段
	 * 
	 * @param db
	 * @param tableName
	 *            表名
	 * @param columnName
	 *            字段名
	 * @param columnType
	 *            字段属性
	 */
	public void addColumn(SQLiteDatabase db, String tableName, String columnName, String columnType, Object defaultValue) {
		StringBuilder builder = new StringBuilder();
		builder.append("ALTER TABLE ").append(tableName).append(" ADD COLUMN ").append(columnName).append(" ")
				.append(columnType);
		if (defaultValue != null) {
			builder.append(" DEFAULT ");
			if (defaultValue instanceof Integer) {
				builder.append((Integer) defaultValue);
			} else if (defaultValue instanceof String) {
				// The upgrade passes "0" as a String, giving: ALTER TABLE downloadInfo ADD COLUMN
				// _index_ INTEGER DEFAULT '0'.
				builder.append("'" + defaultValue.toString() + "'");
			}
		}
		try {
			db.execSQL(builder.toString());
		} catch (SQLException e) {
			// A failed ALTER is only logged, so onUpgrade completes even when the column could not
			// be added.
			e.printStackTrace();
		}
	}

}
