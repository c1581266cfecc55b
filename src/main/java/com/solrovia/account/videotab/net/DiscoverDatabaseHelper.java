/*
 * Lazily created singleton SQLiteOpenHelper for the discover tab database at schema version 6.
 * onCreate builds discover_tab_table with its base columns, then adds each DiscoverTabDb column
 * that hasColumn does not find. onUpgrade only reruns onCreate, so every upgrade path ends with
 * the same columns without per-version steps. closeDatabase drops the singleton, so the next
 * getInstance builds a fresh helper.
 */
package com.solrovia.account.videotab.net;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrovia.account.discover.DiscoverTabDb;

public class DiscoverDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "DiscoverDatabaseHelper";
	public static final String DB_NAME = "discoverDB";

	private static DiscoverDatabaseHelper instance;

	static {
		instance = null;
	}

	private DiscoverDatabaseHelper(Context context) {
		// SQLiteOpenHelper compares 6 with the stored version to choose between onCreate,
		// onUpgrade and onDowngrade.
		super(context, DB_NAME, null, 6);
	}

	public static DiscoverDatabaseHelper getInstance(Context context) {
		// With a null context, the current instance is returned, which is null if none was built
		// yet. The null check is repeated inside the lock so two threads can't both construct one.
		if (instance == null && context != null) {
			synchronized (DiscoverDatabaseHelper.class) {
				if (instance == null) {
					instance = new DiscoverDatabaseHelper(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		// IF NOT EXISTS lets onUpgrade rerun this method on a database whose table already exists.
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append("discover_tab_table");
		builder.append("(_ID VARCHAR PRIMARY KEY,");
		builder.append("id INTEGER,");
		builder.append("name VARCHAR,");
		builder.append("icon VARCHAR,");
		builder.append("type INTEGER ,");
		builder.append("url VARCHAR)");
		db.execSQL(builder.toString());

		// Each extra column is added only when absent, so reruns from onUpgrade skip columns that
		// are already there.
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_FLAG)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_FLAG, "VARCHAR", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_ALIAS)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_ALIAS, "VARCHAR", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_EDIT)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_EDIT, "INTEGER", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_HISTORY)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_HISTORY, "INTEGER", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_PLACE_ID)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_PLACE_ID, "INTEGER", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_IS_NEW)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_IS_NEW, "INTEGER", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_IS_WECHAT)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_IS_WECHAT, "INTEGER", null);
		}
		if (!hasColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_OFFLINE)) {
			addColumn(db, "discover_tab_table", DiscoverTabDb.COLUMN_OFFLINE, "INTEGER", null);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any old version goes through the same create steps. Existing rows are kept because
		// nothing is dropped.
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Builds ALTER TABLE ... ADD COLUMN by concatenating raw names. A default value adds a DEFAULT
	 * clause. Example: ("t", "c", "INTEGER", 5) gives "ALTER TABLE t ADD COLUMN c INTEGER DEFAULT
	 * 5". SQL errors are printed and swallowed.
	 */
	public static void addColumn(SQLiteDatabase db, String tabId, String columnId, String columnType,
			Object defValue) {
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("ALTER TABLE ").append(tabId).append(" ADD COLUMN ");
			builder.append(columnId).append(" ");
			builder.append(columnType);
			if (defValue != null) {
				builder.append(" DEFAULT ");
				if (defValue instanceof Integer) {
					builder.append(((Integer) defValue).intValue());
				} else if (defValue instanceof String) {
					builder.append("'" + defValue.toString() + "'");
				}
			}
			db.execSQL(builder.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// 通过 sqlite_master 中的建表语句判断列是否存在
	public static boolean hasColumn(SQLiteDatabase db, String tabId, String columnId) {
		// The LIKE pattern %column% matches the name anywhere in the stored CREATE statement, so a
		// name contained in another column or table name also counts as present.
		boolean result = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tabId,
					("%" + columnId + "%") });
			if (cursor == null || !cursor.moveToFirst()) {
				result = false;
			} else {
				result = true;
			}
		} catch (Exception e) {
			// A failed query leaves result false, so the caller would go on to add the column.
			e.getMessage();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public SQLiteDatabase openWritableDatabase() {
		// Works on the static instance rather than this, so call it only while the singleton
		// exists, that is, before closeDatabase.
		return instance.getWritableDatabase();
	}

	public void closeDatabase() {
		if (instance != null) {
			// Closes any open database and clears the singleton so getInstance builds a new helper
			// next time.
			instance.close();
			instance = null;
		}
	}
}
