package com.solrovia.toolbox.trash;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the trash rule database trashinfo.db. A copy from the app's assets is used when one was
 * installed; otherwise the tables are created here with a few built-in rules.
 * <p>
 * Tables: pkginfo(pkgid, pname, sname), pkgdirReflect(pkgid, dirids: ";"-joined dirquery ids),
 * dirquery(dirid, fulldir, cleantime, uncleantime, descid), dirpart(dirpartid, pathname),
 * trashdesc(descid, name). A fulldir joins its parts with "+"; numeric parts name a dirpart row,
 * and the part after "//" is a "/"-separated list of patterns matched one folder level each. A
 * clean time of 0 cleans the whole folder, 65535 leaves it alone, any other value n cleans files
 * older than n days.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "trashinfo.db";
	private static final int DB_VERSION = 1;

	private static DatabaseHelper instance;
	private static Context appContext;

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/** Keeps the context and opens the file, creating the built-in rules when it has none. */
	public static synchronized void init(Context context) {
		appContext = context.getApplicationContext();
		try {
			getInstance(appContext).getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(appContext != null ? appContext : context.getApplicationContext());
		}
		return instance;
	}

	/** Closes the database; the next getInstance opens it again. */
	public static synchronized void release() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	/** Drops the open helper so a replaced file is read afresh. */
	public static synchronized void reset() {
		release();
	}

	/** Copies the bundled database into place when none is installed yet. */
	public static void install(Context context) {
		TrashDatabase.installDatabase(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createRules(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// An empty file made by another helper has no tables yet.
		if (!db.isReadOnly()) {
			createRules(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static void createRules(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS pkginfo (pkgid INTEGER PRIMARY KEY, pname TEXT UNIQUE, sname TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS pkgdirReflect (pkgid INTEGER PRIMARY KEY, dirids TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS dirquery (dirid INTEGER PRIMARY KEY, fulldir TEXT, "
				+ "cleantime INTEGER, uncleantime INTEGER, descid INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS dirpart (dirpartid INTEGER PRIMARY KEY, pathname TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS trashdesc (descid INTEGER PRIMARY KEY, name TEXT)");
		if (DatabaseUtils.queryNumEntries(db, "pkginfo") > 0) {
			return;
		}
		db.beginTransaction();
		try {
			insert(db, "dirpart", "dirpartid", 1, "pathname", "tencent");
			insert(db, "trashdesc", "descid", 1, "name", "缓存文件");
			insert(db, "trashdesc", "descid", 2, "name", "日志文件");
			insert(db, "trashdesc", "descid", 3, "name", "图片缓存");
			addPackage(db, 1, "com.tencent.mm", "微信", "1;2");
			addPackage(db, 2, "com.tencent.mobileqq", "QQ", "3;4");
			addPackage(db, 3, "com.sina.weibo", "微博", "5");
			addDir(db, 1, "1+micromsg+cache", 0, 0, 1);
			addDir(db, 2, "1+micromsg//[0-9a-f]{32}$/sns", 7, 0, 3);
			addDir(db, 3, "1+mobileqq+log", 0, 0, 2);
			addDir(db, 4, "1+mobileqq+diskcache", 3, 0, 3);
			addDir(db, 5, "sina+weibo+.cache", 0, 0, 1);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private static void insert(SQLiteDatabase db, String table, String idCol, int id, String col, String value) {
		ContentValues cv = new ContentValues();
		cv.put(idCol, id);
		cv.put(col, value);
		db.insert(table, null, cv);
	}

	private static void addPackage(SQLiteDatabase db, int pkgId, String pname, String sname, String dirIds) {
		ContentValues cv = new ContentValues();
		cv.put("pkgid", pkgId);
		cv.put("pname", pname);
		cv.put("sname", sname);
		db.insert("pkginfo", null, cv);
		insert(db, "pkgdirReflect", "pkgid", pkgId, "dirids", dirIds);
	}

	private static void addDir(SQLiteDatabase db, int dirId, String fullDir, int cleanTime, int uncleanTime, int descId) {
		ContentValues cv = new ContentValues();
		cv.put("dirid", dirId);
		cv.put("fulldir", fullDir);
		cv.put("cleantime", cleanTime);
		cv.put("uncleantime", uncleanTime);
		cv.put("descid", descId);
		db.insert("dirquery", null, cv);
	}
}
