/*
 * Keeps a local SQLite table of apps to fetch in the background, mirrors it from a server list and
 * drives their install reminders. fetchPreDownloads pulls the list, skips installed packages,
 * carries each app's reminder count, priority and last-reminder time over from its old row, then
 * replaces the row. shouldFetchPreDownloads gates that pull on the time of the last successful
 * one. Reminder state is stored in AppInfo fields under other column names: flags as curNotifyNum,
 * priority as state, progress as currentTime and type as id. notifyPreDownloadDone advances that
 * state, queryPendingNotifications selects rows still due, and resetNotifyCount stops further
 * reminders. Every database write goes through a synchronized static method.
 */
package com.solrovia.mobo.sdk.autodownload;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.core.PreDownloadNotifier;
import com.solrovia.mobo.sdk.request.RequestBuilder;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.db.DatabaseManager;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.image.ImageUtils;
import com.solrovia.mobo.sdk.bean.AppInfo;
import com.solrovia.mobo.sdk.net.ApiRequest;
import com.solrovia.mobo.sdk.notification.NotificationData;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreDownloadManager {

	public static final String TABLE_NAME = "pre_download_table";
	/**
	 * Seven DAY units, compared against a difference of System.currentTimeMillis values in
	 * shouldFetchPreDownloads.
	 */
	public static final long EXPIRE_INTERVAL = 7L * SystemConst.DAY;

	/**
	 * Hands fetchPreDownloads to the task's doInBackground and returns at once; no result is
	 * delivered back.
	 */
	public static void syncPreDownloads() {
		new BaseAsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				fetchPreDownloads();
				return null;
			}
		}.execute();
	}

	public static void fetchPreDownloads() {
		try {
			if (MoboSDK.getContext() == null) {
				return;
			}
			Context context = MoboSDK.getContext();
			JSONObject jsonObject = ApiRequest.requestPreDownloads(context,
					RequestBuilder.buildPreDownloadParams());
			// The sync time is stored only for a Code of 0, so a missing or failed response leaves
			// shouldFetchPreDownloads true and the next check tries again.
			if (jsonObject != null && jsonObject.getInt("Code") == 0) {
				PrefsUtil.putLong(context, "MAIN_REUEST_PRE_DOWNLAOD", System.currentTimeMillis());
				AppInfo appInfo;
				JSONArray dataArray = jsonObject.getJSONArray("items");
				if (dataArray != null) {
					for (int i = 0; i < dataArray.length(); i++) {
						appInfo = new AppInfo();
						appInfo.parseJson(dataArray.getJSONObject(i));
						// Installed packages are skipped, and any row they already have is left as
						// it is.
						if (!ApkInstaller.isInstalled(MoboSDK.getContext(), appInfo.identifier)) {
							AppInfo old_appInfo = PreDownloadManager
									.getPreDownloadById(appInfo.identifier);
							if (old_appInfo != null) {
								// 旧的信息,保存旧的预下载状态
								appInfo.flags = old_appInfo.flags;
								appInfo.priority = old_appInfo.priority;
								appInfo.progress = old_appInfo.progress;
								// 删除
								deletePreDownload(MoboSDK.getContext(), appInfo.identifier);
							}
							// Replacing the row by delete and insert refreshes the server fields
							// while keeping the reminder state copied above. An exception stops
							// the loop, but rows already written stay.
							insertPreDownload(context, appInfo);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean shouldFetchPreDownloads(Context context) {
		Long now = System.currentTimeMillis();

		Long lastRequestPreDownloadTime = PrefsUtil.getLong(context,
				"MAIN_REUEST_PRE_DOWNLAOD", 0L);
		// With no saved time the default 0 makes the difference the whole clock value, so the
		// first call returns true.
		return now - lastRequestPreDownloadTime > EXPIRE_INTERVAL;
	}

	/**
	 * Order follows the HashMap and is not stable; because rows are keyed by identifier, duplicate
	 * identifiers collapse to the last row read.
	 */
	public static List<AppInfo> getAllPreDownloads(Context context) {

		Map<String, AppInfo> preDownloadMap = queryAllPreDownloads(context);
		List<AppInfo> preDownloads = new ArrayList<AppInfo>();
		Iterator<Entry<String, AppInfo>> it = preDownloadMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			Entry<String, AppInfo> entry = it.next();
			preDownloads.add(entry.getValue());
		}

		return preDownloads;
	}

	/**
	 * Same conversion as getAllPreDownloads, applied to the rows that queryPendingNotifications
	 * selects.
	 */
	public static List<AppInfo> getPendingNotifications(Context context) {

		Map<String, AppInfo> appInfosMap = queryPendingNotifications(context);
		List<AppInfo> pendingNotifications = new ArrayList<AppInfo>();
		Iterator<Entry<String, AppInfo>> it = appInfosMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, AppInfo> entry = it.next();
			pendingNotifications.add(entry.getValue());
		}

		return pendingNotifications;
	}

	public synchronized static void removePreDownload(Context context,
			String identifier) {
		// This guard matters: deletePreDownload treats an empty identifier as a request to clear
		// the whole table.
		if (TextUtils.isEmpty(identifier)) {
			return;
		}
		deletePreDownload(context, identifier);
	}

	public static void createShortcutIfNeeded(AppInfo appInfo) {
		if (appInfo == null) {
			return;
		}

		final String id = appInfo.identifier;
		// Name, icon and version come from the stored row rather than the argument, so an app
		// without a row or without an icon URL gets no shortcut.
		final AppInfo existing = PreDownloadManager.getPreDownloadById(id);

		if (existing == null || TextUtils.isEmpty(existing.iconUrl)) {
			return;
		}

		// The key joins prefix, identifier and versionCode; identifier a.b with version 12 gives
		// PRE_DOWNLOAD_SHORTCUT_ADDa.b12, so each new version can add a shortcut once.
		if (PrefsUtil.getBoolean(MoboSDK.getContext(), "PRE_DOWNLOAD_SHORTCUT_ADD" + id
						+ existing.versionCode, false)) {
			return;
		}

		new BaseAsyncTask<String, Integer, Integer>() {
			@Override
			protected Integer doInBackground(String... params) {
				Intent intent = PreDownloadNotifier.createShortcutIntent(
						MoboSDK.getContext(), id, existing.appName,
						existing.iconUrl, existing.versionCode,
						existing.versionName);
				Bitmap bitmap = PreDownloadNotifier.scaleBitmap(
						ImageUtils.loadBitmap(existing.iconUrl), 90);
				return PreDownloadNotifier.addShortcut(MoboSDK.getContext(),
						existing.appName, bitmap, intent);
			}
			
			@Override
			protected void onPostExecute(Integer result) {
				// 2 表示快捷方式添加成功
				if (result == PreDownloadNotifier.SHORTCUT_ADDED) {
					// The flag is set only on SHORTCUT_ADDED, so any other result lets a later
					// call try again.
					PrefsUtil
							.putBoolean(MoboSDK.getContext(),
									"PRE_DOWNLOAD_SHORTCUT_ADD"
											+ id
											+ existing.versionCode, true);
				}
			}
		}.execute();
	}

	public static void notifyPreDownloadDone(AppInfo appInfo) {
		// Installed apps get no notification, and their counters stay unchanged.
		if (!ApkInstaller.isInstalled(MoboSDK.getContext(), appInfo.identifier)) {
			NotificationData notification = new NotificationData();
			notification.icon = android.R.drawable.stat_sys_download_done;
			notification.id = appInfo.type;
			notification.packageName = appInfo.identifier;
			notification.appName = appInfo.appName;

			notification.versionCode = appInfo.versionCode;
			notification.versionName = appInfo.versionName;
			notification.contentText = MoboSDK.getContext().getString(
					R.string.mobosdk_predownload_file_done_notify);

			// Built the same way as in queryPendingNotifications, which keeps only rows whose file
			// exists at this path.
			String saveFolder = DownloadFiles.buildFileName(appInfo.identifier,
					appInfo.versionName, appInfo.versionCode);
			notification.filePath = DownloadFiles.getFilePath(saveFolder);
			new PreDownloadNotification(MoboSDK.getContext(), notification)
					.show(MoboSDK.getContext());
			// Counting the reminder and stamping the time keep the row out of
			// queryPendingNotifications for the next DAY, and for good once flags reaches
			// notifyNum: with notifyNum 3, flags going from 2 to 3 ends the matches.
			appInfo.flags++;
			appInfo.progress = System.currentTimeMillis();
			updatePreDownload(MoboSDK.getContext(), appInfo);
		}
	}

	public static void resetNotifyCount(final String identifier) {
		new BaseAsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				AppInfo appInfo = getPreDownloadById(identifier);
				if (appInfo == null) {
					return null;
				}
				// Equal values make curNotifyNum < notifyNum false, so no more reminders are
				// selected unless a later sync brings a larger notifyNum.
				appInfo.flags = appInfo.notifyNum;
				appInfo.progress = System.currentTimeMillis();
				updatePreDownload(MoboSDK.getContext(), appInfo);
				return null;
			}
		}.execute();
	}

	private synchronized static void insertPreDownload(Context context,
			AppInfo appInfo) {
		if (appInfo == null) {
			return;
		}
		try {
			SQLiteDatabase database = DatabaseManager.getInstance(context)
					.getWritableDatabase();
			database.insert(PreDownloadManager.TABLE_NAME, null,
					toContentValues(appInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized static void deletePreDownload(Context context,
			String identifier) {
		try {
			SQLiteDatabase database = DatabaseManager.getInstance(context)
					.getWritableDatabase();
			if (TextUtils.isEmpty(identifier)) { // 删除所有
				database.delete(PreDownloadManager.TABLE_NAME, null, null);
			} else {
				database.delete(PreDownloadManager.TABLE_NAME,
						"identifier = ?", new String[] { identifier });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches by identifier and rewrites every column from toContentValues, including id when type
	 * is non-zero.
	 */
	public synchronized static void updatePreDownload(Context context,
			AppInfo appInfo) {
		try {
			SQLiteDatabase database = DatabaseManager.getInstance(context)
					.getWritableDatabase();
			database.update(PreDownloadManager.TABLE_NAME,
					toContentValues(appInfo), "identifier=?",
					new String[] { appInfo.identifier });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failing query is printed and swallowed, returning whatever rows were read before it,
	 * possibly none.
	 */
	private static Map<String, AppInfo> queryAllPreDownloads(Context context) {
		@SuppressWarnings("resource")
		Cursor cursor = null;
		Map<String, AppInfo> preDownloads = new HashMap<String, AppInfo>();
		AppInfo appInfo = null;
		try {
			SQLiteDatabase database = DatabaseManager.getInstance(context)
					.getWritableDatabase();
			cursor = database.query(PreDownloadManager.TABLE_NAME, null, null,
					null, null, null, null);
			while (cursor.moveToNext()) {
				appInfo = PreDownloadManager.fromCursor(cursor);
				if (appInfo != null) {
					preDownloads.put(appInfo.identifier, appInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return preDownloads;
	}

	/**
	 * Uses MoboSDK's context rather than a parameter. It returns null when that context is absent,
	 * when no row matches or when the query throws. With several matches only the first row is
	 * read.
	 */
	public static AppInfo getPreDownloadById(String identifier) {
		@SuppressWarnings("resource")
		Cursor cursor = null;
		AppInfo appInfo = null;
		if (MoboSDK.getContext() != null) {
			try {
				SQLiteDatabase db = DatabaseManager.getInstance(MoboSDK.getContext())
						.getWritableDatabase();
				cursor = db.query(PreDownloadManager.TABLE_NAME, null,
						" identifier = ? ", new String[] { identifier }, null,
						null, null);
				if (cursor.moveToNext()) {
					appInfo = PreDownloadManager.fromCursor(cursor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return appInfo;
	}

	/**
	 * Every column read here must exist in the table, since getColumnIndex gives -1 for an unknown
	 * name.
	 */
	public static AppInfo fromCursor(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		AppInfo appInfo = new AppInfo();
		appInfo.identifier = cursor.getString(cursor
				.getColumnIndex("identifier"));
		appInfo.downloadUrl = cursor.getString(cursor
				.getColumnIndex("downloadUrl"));
		appInfo.iconUrl = cursor.getString(cursor.getColumnIndex("icon"));
		appInfo.appName = cursor.getString(cursor.getColumnIndex("name"));
		appInfo.versionName = cursor.getString(cursor
				.getColumnIndex("versionName"));
		appInfo.versionCode = cursor.getInt(cursor
				.getColumnIndex("versionCode"));
		appInfo.actType = cursor.getInt(cursor.getColumnIndex("actType"));
		appInfo.notifyNum = cursor.getInt(cursor.getColumnIndex("notifyNum"));
		appInfo.flags = cursor.getInt(cursor.getColumnIndex("curNotifyNum"));
		appInfo.memo = cursor.getString(cursor.getColumnIndex("memo"));
		appInfo.progress = cursor.getLong(cursor.getColumnIndex("currentTime"));
		appInfo.priority = cursor.getInt(cursor.getColumnIndex("state"));
		appInfo.type = cursor.getInt(cursor.getColumnIndex("id"));
		return appInfo;
	}

	private static ContentValues toContentValues(AppInfo appInfo) {
		ContentValues contentValues = new ContentValues();
		// A type of 0 leaves id out, so an insert gets the table's default id and an update keeps
		// the row's current id.
		if (appInfo.type != 0) {
			contentValues.put("id", appInfo.type);
		}
		contentValues.put("identifier", appInfo.identifier);
		contentValues.put("downloadUrl", appInfo.downloadUrl);
		contentValues.put("icon", appInfo.iconUrl);
		contentValues.put("name", appInfo.appName);
		contentValues.put("versionName", appInfo.versionName);
		contentValues.put("versionCode", appInfo.versionCode);
		contentValues.put("actType", appInfo.actType);
		contentValues.put("notifyNum", appInfo.notifyNum);
		contentValues.put("curNotifyNum", appInfo.flags);
		contentValues.put("memo", appInfo.memo);
		contentValues.put("state", appInfo.priority);
		contentValues.put("currentTime", appInfo.progress);
		return contentValues;
	}

	/**
	 * Selects rows with actType 2 that have reminders left and whose last reminder is at least one
	 * DAY old, then keeps only those whose downloaded file exists.
	 */
	public static Map<String, AppInfo> queryPendingNotifications(
			Context context) {
		@SuppressWarnings("resource")
		Cursor cursor = null;
		AppInfo appInfo = null;
		Map<String, AppInfo> appInfosMap = new HashMap<String, AppInfo>();
		try {
			SQLiteDatabase database = DatabaseManager.getInstance(context)
					.getWritableDatabase();

			// A row stamped at time t qualifies once now minus DAY reaches t; a row whose
			// currentTime is 0 qualifies at once.
			long time = System.currentTimeMillis() - SystemConst.DAY;
			StringBuffer sb = new StringBuffer()
					.append(" select * from pre_download_table")
					.append(" where (actType=2) and (curNotifyNum < notifyNum) and ")
					.append(" (currentTime <= " + time).append(" ) ");
			cursor = database.rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				appInfo = PreDownloadManager.fromCursor(cursor);
				if (appInfo != null) {
					String saveFolder = DownloadFiles.buildFileName(appInfo.identifier,
							appInfo.versionName, appInfo.versionCode);
					String saveFilePath = DownloadFiles.getFilePath(saveFolder);
					File saveFile = new File(saveFilePath);
					// Rows whose file is gone are only left out of the result, not deleted.
					if (saveFile.exists()) {
						appInfosMap.put(appInfo.identifier, appInfo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return appInfosMap;
	}
}
