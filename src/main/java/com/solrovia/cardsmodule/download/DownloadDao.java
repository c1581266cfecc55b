/*
 * Persists CardApp download records in the downloadInfo SQLite table and inspects the matching
 * files on disk. Rows are keyed in practice by package name: save updates the row with that name
 * and inserts one only when none matched. The file helpers derive the same path DownloadManager
 * uses as the save target, plus a ".tmp" sibling for partial data. Status values are stored as
 * integers but queried as strings, and pauseInterruptedTasks rewrites rows left at the in-progress
 * status when the download service is not running.
 */
package com.solrovia.cardsmodule.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.AppContext;
import com.solrovia.mobo.sdk.download.DownloadFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.x;

public class DownloadDao {

	public static final String TABLE_NAME = "downloadInfo";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_PACKAGE_NAME = "packageName";
	public static final String COLUMN_VERSION_CODE = "versionCode";
	public static final String COLUMN_VERSION_NAME = "versionName";
	public static final String COLUMN_ICON_URL = "iconUrl";
	public static final String COLUMN_DOWNLOAD_URL = "downloadUrl";
	public static final String COLUMN_STAR = "star";
	public static final String COLUMN_SUMMARY = "summary";
	public static final String COLUMN_IMAGE_URL = "imageUrl";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_ADD_TIME = "addTime";
	public static final String COLUMN_SIZE = "size";
	public static final String COLUMN_PLACE_ID = "placeid";
	public static final String COLUMN_RES_ID = "resid";
	public static final String COLUMN_SHOW_TYPE = "showtype";
	public static final String COLUMN_INDEX = "_index_";

	/**
	 * 文件
	 */
	public static final int MODE_FILE = 1;
	/**
	 * temp文件
	 */
	public static final int MODE_TEMP = 2;
	/**
	 * 文件或temp文件存在
	 */
	public static final int MODE_ANY = 3;

	/**
	 * Returns the number of rows updated, or the new row id cast to int after an insert; stays -1
	 * if any step throws. Static synchronized, so all saves are serialized on the class.
	 */
	public static synchronized int save(CardApp task) {
		int result = -1;
		ContentValues values = new ContentValues();
		try {
			// ----------写数据---------------
			SQLiteDatabase db = DownloadDatabase.getInstance(AppContext.AppContext).getWritableDatabase();

			values.put(COLUMN_NAME, task.name);
			values.put(COLUMN_PACKAGE_NAME, task.packageName);
			values.put(COLUMN_VERSION_CODE, task.versionCode);
			values.put(COLUMN_VERSION_NAME, task.versionName);
			values.put(COLUMN_ICON_URL, task.iconUrl);
			values.put(COLUMN_DOWNLOAD_URL, task.downloadUrl);
			values.put(COLUMN_STAR, task.star);
			values.put(COLUMN_SUMMARY, task.summary);
			values.put(COLUMN_IMAGE_URL, task.imageUrl);
			values.put(COLUMN_STATUS, task.status);
			values.put(COLUMN_ADD_TIME, task.addTime);
			values.put(COLUMN_SIZE, task.size);
			values.put(COLUMN_PLACE_ID, task.placeId);
			values.put(COLUMN_RES_ID, task.resId);
			values.put(COLUMN_SHOW_TYPE, task.showType);
			values.put(COLUMN_INDEX, task.index);
			result = db.update(TABLE_NAME, values, COLUMN_PACKAGE_NAME + "=?", new String[] { task.packageName });
			// No row with this package name exists yet, so the same values are inserted as a new
			// row.
			if (result < 1) {
				result = (int) db.insert(TABLE_NAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static synchronized void deleteByPackage(String packageName) {

		try {
			SQLiteDatabase db = DownloadDatabase.getInstance(AppContext.AppContext).getWritableDatabase();
			// An empty or null package name deletes every row in the table.
			if (TextUtils.isEmpty(packageName)) {
				db.delete(TABLE_NAME, null, null);
			} else {
				db.delete(TABLE_NAME, COLUMN_PACKAGE_NAME + " = ?", new String[] { packageName });
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rows come back newest first by _id; any failure yields an empty list rather than null.
	 */
	public static List<CardApp> queryByStatus(String status) {

		List<CardApp> result = new ArrayList<CardApp>();

		Cursor cursor = null;
		try {
			SQLiteDatabase db = DownloadDatabase.getInstance(AppContext.AppContext).getReadableDatabase();
			cursor = db.query(TABLE_NAME, null, COLUMN_STATUS + " = ?", new String[] { status }, null, null, " "
					+ COLUMN_ID + " desc ");

			while (cursor != null && cursor.moveToNext()) {
				CardApp task = new CardApp();
				task.parseCursor(cursor);
				result.add(task);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	public static CardApp queryByPackage(String packageName) {
		Cursor cursor = null;
		CardApp result = null;
		try {
			SQLiteDatabase db = DownloadDatabase.getInstance(AppContext.AppContext).getReadableDatabase();
			cursor = db.query(TABLE_NAME, null, COLUMN_PACKAGE_NAME + " = ?", new String[] { packageName }, null, null,
					null);
			// Only the first matching row is parsed; returns null when no row matches or the query
			// fails.
			while (cursor != null && cursor.moveToNext()) {
				result = new CardApp();
				result.parseCursor(cursor);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 判断文件和temp文件是否存在
	 * 
	 * @param task
	 * @param mode
	 * @return
	 */
	public static boolean checkFileExists(CardApp task, int mode) {
		Boolean exists = false;
		// Same path DownloadManager passes as the download's save path, so both agree on which
		// file belongs to a task.
		String filePath = DownloadFiles.getFilePath(DownloadFiles.buildFileName(task.name, task.versionName, task.versionCode));
		File file = new File(filePath);
		File tempFile = new File(filePath + ".tmp");
		if (mode == MODE_FILE) {
			exists = file.exists();
		} else if (mode == MODE_TEMP) {
			exists = tempFile.exists();
		} else if (mode == MODE_ANY) {
			if (file.exists() || tempFile.exists()) {
				exists = true;
			}
		}
		return exists;
	}

	/**
	 * 判断有没有跟踪已完成的文件
	 * 
	 * @return
	 */
	public static boolean hasCompletedFiles() {
		Boolean exists = false;
		// Status 3 is the value DownloadCallback.onSuccess writes; the loop scans the whole list
		// without stopping at the first hit.
		List<CardApp> list = queryByStatus(String.valueOf(3));
		Iterator<CardApp> i = list.iterator();
		while (i.hasNext()) {
			CardApp mTask = i.next();
			if (checkFileExists(mTask, MODE_FILE)) {
				exists = true;
			}
		}
		return exists;
	}

	/**
	 * 删除文件
	 * 
	 * @param task
	 */
	public static void deleteFile(CardApp task) {
		String filePath = DownloadFiles.getFilePath(DownloadFiles.buildFileName(task.name, task.versionName, task.versionCode));
		File file = new File(filePath);
		File tempFile = new File(filePath + ".tmp");
		// At most one file is removed: if the final file exists the ".tmp" file is left in place.
		if (file.exists()) {
			file.delete();
		} else if (tempFile.exists()) {
			tempFile.delete();
		}
	}

	/**
	 * 更新非正常结束的下载任务
	 */
	public static void pauseInterruptedTasks() {
		// Status 1 is what onLoading sets while data arrives; without a running service such rows
		// are set to 9, the value onCancelled writes.
		List<CardApp> list = queryByStatus(String.valueOf(1));

		boolean isRun = MyDownloadService.isServiceRunning(x.app());
		if (!isRun) {
			Iterator<CardApp> i = list.iterator();
			while (i.hasNext()) {
				CardApp mTask = i.next();
				mTask.status = 9;
				save(mTask);
			}
		}

	}

}
