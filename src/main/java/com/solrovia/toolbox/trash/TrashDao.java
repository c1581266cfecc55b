/*
 * Caches scan results in the trash database, with one pkginfo row per package and one dirinfo row
 * per directory rule, converting rows to and from PackageInfo2 and DirInfo. Every method gets its
 * connection from the TrashDbHelper singleton, so all callers share one open database. The save
 * methods first look up an existing row and then update or insert it inside a transaction. Most
 * read methods catch and print exceptions and return null or a partial list, while the writes in
 * save and clearAll let SQL errors reach the caller.
 */
package com.solrovia.toolbox.trash;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.trash.model.DirInfo;
import com.solrovia.toolbox.trash.model.PackageInfo2;

import java.util.ArrayList;

/**
 * Holds only a Context, so any number of instances share the same underlying helper and database.
 */
public class TrashDao {
	private static final String TAG = TrashDao.class.getSimpleName();
	private static final boolean DEBUG = false;

	private Context context;

	public TrashDao(Context context) {
		this.context = context;
	}

	/**
	 * 保存packageinfo表中
	 * 
	 * @param pi
	 * @return 插入的行标或更新的行数
	 */
	public long savePkgInfo(PackageInfo2 pi) {
		// Existence is decided by package name here, but the update below matches on pkgId, so the
		// two keys must agree for an update to touch the row.
		boolean isExist = false;
		{
			StringBuffer sb = new StringBuffer("select * from "
					+ TrashDbHelper.TABLE_PKGINFO);
			sb.append(" where " + TrashDbHelper.COL_PNAME + "=?");
			Cursor cursor = null;
			try {
				SQLiteDatabase db = TrashDbHelper.getInstance(context)
						.getReadableDatabase();
				// A failed lookup leaves isExist false, so the method falls through to an insert;
				// because pname is UNIQUE, that insert returns -1 if the row really exists.
				cursor = db
						.query(TrashDbHelper.TABLE_PKGINFO,
								new String[] { TrashDbHelper.COL_PKGID },
								TrashDbHelper.COL_PNAME + "=?",
								new String[] { pi.pkgName }, null, null, null);
				if (cursor != null) {
					isExist = cursor.moveToFirst();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		ContentValues cv = new ContentValues();
		cv.put(TrashDbHelper.COL_PKGID, pi.pkgId);
		cv.put(TrashDbHelper.COL_PNAME, pi.pkgName);
		cv.put(TrashDbHelper.COL_SNAME, pi.sName);
		cv.put(TrashDbHelper.COL_DIRIDS, pi.dirIds);
		cv.put(TrashDbHelper.COL_SCANTIME, pi.scanTime);
		SQLiteDatabase db = TrashDbHelper.getInstance(context)
				.getWritableDatabase();
		db.beginTransaction();
		long rowId = 0;
		try {
			// The return value means different things per branch: the number of rows updated
			// (usually 1) or the new row id from insert, which is -1 on failure.
			if (isExist) {
				rowId = db.update(TrashDbHelper.TABLE_PKGINFO, cv,
						TrashDbHelper.COL_PKGID + "=?",
						new String[] { String.valueOf(pi.pkgId) });
			} else {
				rowId = db.insert(TrashDbHelper.TABLE_PKGINFO, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return rowId;
	}

	/**
	 * Returns 0 if the query throws; otherwise it gives the smallest scantime across all pkginfo
	 * rows.
	 */
	public long getMinScanTime() {
		long minScanTime = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = TrashDbHelper.getInstance(context)
					.getReadableDatabase();
			// An aggregate query always yields exactly one row, so moveToFirst succeeds even when
			// the table is empty.
			cursor = db.rawQuery("SELECT min("
					+ TrashDbHelper.COL_SCANTIME + ") FROM "
					+ TrashDbHelper.TABLE_PKGINFO + ";", null);
			if (cursor != null && cursor.moveToFirst()) {
				minScanTime = cursor.getLong(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return minScanTime;
	}

	public PackageInfo2 findPkgInfo(String pkgName) {
		PackageInfo2 pi = null;
		// A null or empty name returns null without touching the database.
		if (!TextUtils.isEmpty(pkgName)) {
			Cursor cursor = null;
			try {
				SQLiteDatabase db = TrashDbHelper.getInstance(context)
						.getReadableDatabase();
				cursor = db.query(TrashDbHelper.TABLE_PKGINFO, null,
						TrashDbHelper.COL_PNAME + "=?",
						new String[] { pkgName }, null, null, null);
				if (cursor != null) {
					pi = cursor.moveToFirst() ? cursorToPkgInfo(cursor) : null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return pi;
	}

	/**
	 * Columns are looked up by name, so the cursor must come from a query that selects all five
	 * pkginfo columns, as the null projections in this class do.
	 */
	private PackageInfo2 cursorToPkgInfo(Cursor cursor) {
		PackageInfo2 pi = null;
		if (cursor != null) {
			pi = new PackageInfo2();
			pi.pkgName = cursor.getString(cursor
					.getColumnIndex(TrashDbHelper.COL_PNAME));
			pi.pkgId = cursor.getInt(cursor
					.getColumnIndex(TrashDbHelper.COL_PKGID));
			pi.sName = cursor.getString(cursor
					.getColumnIndex(TrashDbHelper.COL_SNAME));
			pi.dirIds = cursor.getString(cursor
					.getColumnIndex(TrashDbHelper.COL_DIRIDS));
			pi.scanTime = cursor.getLong(cursor
					.getColumnIndex(TrashDbHelper.COL_SCANTIME));
		}
		return pi;
	}

	/**
	 * Returns null if the query itself throws, an empty list for an empty table, and the rows read
	 * so far if an exception occurs mid-iteration.
	 */
	public ArrayList<PackageInfo2> getAllPkgInfos() {
		ArrayList<PackageInfo2> listInfo = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = TrashDbHelper.getInstance(context)
					.getReadableDatabase();
			cursor = db.query(TrashDbHelper.TABLE_PKGINFO, null, null, null,
					null, null, null);
			if (cursor != null) {
				listInfo = new ArrayList<PackageInfo2>();
				while (cursor.moveToNext()) {
					PackageInfo2 pi = cursorToPkgInfo(cursor);
					if (pi != null) {
						listInfo.add(pi);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return listInfo;
	}

	/**
	 * Splits cached packages by whether their name is a key in AppManager's app map;
	 * installed=true keeps those present, and false keeps rows for packages no longer present.
	 */
	public ArrayList<PackageInfo2> listPkgInfos(boolean installed) {
		ArrayList<PackageInfo2> listInfo = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = TrashDbHelper.getInstance(context)
					.getReadableDatabase();
			cursor = db.query(TrashDbHelper.TABLE_PKGINFO, null, null, null,
					null, null, null);
			if (cursor != null) {
				listInfo = new ArrayList<PackageInfo2>();
				while (cursor.moveToNext()) {
					PackageInfo2 pi = cursorToPkgInfo(cursor);
					if (pi != null) {
						// The app map is fetched again for every row rather than once before the
						// loop.
						boolean isInstalled = AppManager.getInstance(context)
								.getApps().containsKey(pi.pkgName);
						if (isInstalled) {
							if (installed) {
								listInfo.add(pi);
							}
						} else {
							if (!installed) {
								listInfo.add(pi);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return listInfo;
	}

	/**
	 * Deletes by pkgId, not by name; any exception is swallowed without logging.
	 */
	public void deletePkgInfo(final PackageInfo2 pkginfo) {
		if (pkginfo == null) {
			return;
		}
		try {
			SQLiteDatabase db = TrashDbHelper.getInstance(context)
					.getWritableDatabase();
			db.delete(TrashDbHelper.TABLE_PKGINFO, TrashDbHelper.COL_PKGID
					+ "=?", new String[] { String.valueOf(pkginfo.pkgId) });
		} catch (Exception ex) {
		}
	}

	/**
	 * The two deletes run outside a transaction, so a failure on the second leaves pkginfo already
	 * emptied; both handles are the same singleton connection.
	 */
	public void clearAll() {
		SQLiteDatabase db1 = TrashDbHelper.getInstance(context)
				.getWritableDatabase();
		db1.delete(TrashDbHelper.TABLE_PKGINFO, null, null);
		SQLiteDatabase db2 = TrashDbHelper.getInstance(context)
				.getWritableDatabase();
		db2.delete(TrashDbHelper.TABLE_DIRINFO, null, null);
	}

	/**
	 * Each entry is saved in its own transaction; null entries are skipped because saveDirInfo
	 * returns -1 for them.
	 */
	public void saveDirInfos(ArrayList<DirInfo> dirInfos) {
		if (dirInfos == null) {
			return;
		}
		for (DirInfo di : dirInfos) {
			saveDirInfo(di);
		}
	}

	public long saveDirInfo(DirInfo di) {
		if (di == null) {
			return -1;
		}
		boolean isExist = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = TrashDbHelper.getInstance(context)
					.getReadableDatabase();
			// Existence is keyed on dirId, which also drives the update below, so insert is only
			// reached for an id not yet stored.
			cursor = db.query(TrashDbHelper.TABLE_DIRINFO, null,
					TrashDbHelper.COL_DIRID + "=?",
					new String[] { String.valueOf(di.dirId) }, null, null, null);
			if (cursor != null) {
				isExist = cursor.moveToFirst();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		ContentValues cv = new ContentValues();
		cv.put(TrashDbHelper.COL_DIRID, di.dirId);
		cv.put(TrashDbHelper.COL_FULLDIR, di.fullDir);
		cv.put(TrashDbHelper.COL_CLEANTIME, di.cleanTime);
		cv.put(TrashDbHelper.COL_DESC, di.desc);
		cv.put(TrashDbHelper.COL_UNCLEANTIME, di.cleanTimeUninstall);
		SQLiteDatabase db = TrashDbHelper.getInstance(context)
				.getWritableDatabase();
		db.beginTransaction();
		long rowId = 0;
		try {
			if (isExist) {
				rowId = db.update(TrashDbHelper.TABLE_DIRINFO, cv,
						TrashDbHelper.COL_DIRID + "=?",
						new String[] { String.valueOf(di.dirId) });
			} else {
				rowId = db.insert(TrashDbHelper.TABLE_DIRINFO, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return rowId;
	}

	/**
	 * Unlike getAllPkgInfos, this always returns a non-null list, which is empty when the query
	 * fails.
	 */
	public ArrayList<DirInfo> getAllDirInfos() {
		ArrayList<DirInfo> listInfo = new ArrayList<DirInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = TrashDbHelper.getInstance(context)
					.getReadableDatabase();
			cursor = db.query(TrashDbHelper.TABLE_DIRINFO, null, null, null,
					null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					DirInfo di = cursorToDirInfo(cursor);
					if (di != null) {
						listInfo.add(di);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return listInfo;
	}

	public DirInfo findDirInfo(String dirId) {
		DirInfo di = null;
		// dirId arrives as text and is bound as a string parameter against the dirid column; an
		// empty id returns null.
		if (!TextUtils.isEmpty(dirId)) {
			Cursor cursor = null;
			try {
				SQLiteDatabase db = TrashDbHelper.getInstance(context)
						.getReadableDatabase();
				cursor = db.query(TrashDbHelper.TABLE_DIRINFO, null,
						TrashDbHelper.COL_DIRID + "=?",
						new String[] { dirId }, null, null, null, null);
				if (cursor != null) {
					di = cursor.moveToFirst() ? cursorToDirInfo(cursor) : null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return di;
	}

	/**
	 * Reads the five stored columns by name; descId and extraId are not stored, so they keep their
	 * -1 defaults.
	 */
	private DirInfo cursorToDirInfo(Cursor cursor) {
		DirInfo di = null;
		if (cursor != null) {
			di = new DirInfo();
			di.dirId = cursor
					.getLong(cursor.getColumnIndex(TrashDbHelper.COL_DIRID));
			di.fullDir = cursor.getString(cursor
					.getColumnIndex(TrashDbHelper.COL_FULLDIR));
			di.cleanTime = cursor.getInt(cursor
					.getColumnIndex(TrashDbHelper.COL_CLEANTIME));
			di.desc = cursor.getString(cursor
					.getColumnIndex(TrashDbHelper.COL_DESC));
			di.cleanTimeUninstall = cursor.getInt(cursor
					.getColumnIndex(TrashDbHelper.COL_UNCLEANTIME));
		}
		return di;
	}
}
