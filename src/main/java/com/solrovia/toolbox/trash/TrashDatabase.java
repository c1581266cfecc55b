/*
 * Installs and replaces the on-device trash database file, with ScanPrefs holding an installed
 * version and a pending version that gate each step. installDatabase copies the bundled asset only
 * while the stored version is negative, and records version 1 once hasPackageData finds rows in
 * pkginfo. upgradeDatabase moves a prepared tempfilepath.db over the live file when the pending
 * version is newer. tableExists backs hasPackageData by querying sqlite_master.
 */
package com.solrovia.toolbox.trash;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrovia.toolbox.files.ScanPrefs;
import com.solrovia.toolbox.utils.FileRemover;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 垃圾库管理类
 */
public final class TrashDatabase {
	private static final boolean DEBUG = false;
	private static final String TAG = TrashDatabase.class.getSimpleName();

	private TrashDatabase() {
	}


	/**
	 * 安装垃圾库
	 * @param context
	 * @return void
	 */
	public static synchronized void installDatabase(Context context) {
		//判断是否安装
		int version = ScanPrefs.getVersion(context);
		// A negative version means no copy with package data has been recorded, so any existing
		// file is removed and rewritten; since the version is set only after the data check, a
		// failed copy is retried on the next call.
		if (version < 0) {
			File dbFile = context.getDatabasePath("trashinfo.db");
			if (dbFile.exists()) {
				dbFile.delete();
			} else {
				File parentFile = dbFile.getParentFile();
				boolean exists = parentFile.exists();
				if (!exists) {
					parentFile.mkdirs();
				}
			}

			//安装
			InputStream is = null;
			OutputStream os = null;
			try {
				is = context.getAssets().open("trashinfo.db");
				os = new FileOutputStream(dbFile);
				byte[]buffer=new byte[1024];
				int length=-1;
				// read returns -1 at end of stream, so the loop ends after the last full or
				// partial 1024-byte chunk is written.
				while((length=is.read(buffer))>0){
					os.write(buffer, 0, length);										
				}
				os.flush();
				os.close();
				is.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				FileRemover.closeQuietly(os);
				FileRemover.closeQuietly(is);
			}

			//如果有包名数据就记录版本
			if(hasPackageData(context, "trashinfo.db")){
				ScanPrefs.setVersion(context, 1);
			}
		}
	}
	
	/**
	 * 判断是否存在安装包名数据
	 * @return boolean
	 */
	public static boolean hasPackageData(Context context,String dbfiledir){
		boolean hasdata=false;
		Cursor c = null;
		// The empty callbacks mean that opening the copied file through this helper creates or
		// migrates nothing of its own.
		SQLiteOpenHelper helper=new SQLiteOpenHelper(context, dbfiledir, null, 1){

			@Override
			public void onCreate(SQLiteDatabase db) {
				
			}

			@Override
			public void onUpgrade(SQLiteDatabase db,
					int oldVersion, int newVersion) {
				
			}
			
		};
		try {
			 SQLiteDatabase db = helper.getReadableDatabase();
				boolean exists =tableExists("pkginfo",helper);
				if (exists) {
					c = db.rawQuery(
							"select * from pkginfo",
							null);
					// Any row at all counts as package data.
					if (c != null && c.getCount()>0) {
						hasdata=true;
					}
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			helper.close();
		}
		
		return hasdata;
	}


	/**
	 * 升级垃圾数据库
	 * @param context
	 * @return void
	 */
	public static synchronized void upgradeDatabase(Context context) {

		int version = ScanPrefs.getVersion(context);
		int pending_version = ScanPrefs.getPendingVersion(context);
		// For example, version 1 with pending 3 triggers a replace; pending -1, or a pending
		// version not above the current one, leaves the file alone.
		if (pending_version != -1 && pending_version > version) {
			replaceDatabase(context, pending_version);
		}

	}

	/**
	 * 替换、新建数据库
	 * @param context
	 * @param pending_version
	 * @return boolean
	 */
	private static synchronized boolean replaceDatabase(Context context,
			int pending_version) {
		boolean success = false;
		File tempDBFile = context.getDatabasePath("tempfilepath.db");
		String tempDBFileAbsultePath = tempDBFile.getAbsolutePath();
		File dbFile = context.getDatabasePath("trashinfo.db");
		// The live file is deleted only if a temp file is there to take its place, so a missing
		// temp leaves the current database in use.
		if (dbFile.exists() && tempDBFile.exists()) {
			dbFile.delete();
		}
		success = tempDBFile.renameTo(dbFile);

		// Preferences change only after a successful rename; on failure the pending version stays
		// set and the next upgradeDatabase call tries again.
		if (success) {
			File TEMPDB_FILE = new File(tempDBFileAbsultePath);
			TEMPDB_FILE.delete();

			ScanPrefs.setPendingVersion(context, -1);
			ScanPrefs.setVersion(context, pending_version);
		}

		return success;
	}


	/**
	 * 判断表是否存在
	 * @param table
	 * @return boolean
	 */
	public static boolean tableExists(String table, SQLiteOpenHelper helper) {
		boolean exists = false;
		// A null name, no matching row or any query error yields false; the name is trimmed before
		// matching.
		if (null != table) {
			Cursor c = null;
			try {
				SQLiteDatabase db = helper.getReadableDatabase();
				c = db.rawQuery(
						"select count(*) as c from sqlite_master where type ='table' and name =?",
						new String[] { table.trim() });
				if (c.moveToNext()) {
					int count = c.getInt(0);
					if (count > 0) {
						exists = true;
					}

				}
			} catch (Exception e) {
				// 查询失败视为表不存在
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		return exists;
	}




}
