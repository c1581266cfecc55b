/*
 * Handles package-added broadcasts. It takes the package name from the intent data URI, then
 * removes any pre-download record and its stored file on a background task, and fires an install
 * event carrying the name. Separately, a static map from package name to Handler lets other code
 * register a handler, be sent a result message and unregister again. The map is a plain HashMap
 * with no locking.
 */
package com.solrovia.mobo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.mobo.sdk.autodownload.PreDownloadManager;
import com.solrovia.mobo.sdk.core.PreDownloadNotifier;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.bean.AppInfo;
import com.solrovia.mobo.sdk.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;

public class PackageChangeReceiver extends BroadcastReceiver {

	public static final String TAG = "PackageChangeReceiver";

	public static final int MSG_WHAT_INSTALL = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			// The data URI is the scheme, a colon, then the name, so skipping scheme length plus
			// one leaves the name: for "package:a.b", 8 characters are skipped and "a.b" remains.
			// If the data is missing, the exception is caught below.
			String packageName = intent.getData().toString()
					.substring(intent.getData().getScheme().length() + 1);

			boolean isReplace = intent.getBooleanExtra(
					Intent.EXTRA_REPLACING, false);

			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				// The install event fires right after the background task is queued, so listeners
				// may receive it before the pre-download record is removed.
				handlePackageAdded(context, packageName, isReplace);
				Intent intentToPost = new Intent();
				intentToPost.putExtra("packageName", packageName);
				EventBus.fireEvent(
						EventType.EVENT_TYPE_INSTALL, intentToPost);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handlePackageAdded(final Context context,
			final String packageName, boolean isReplace) {

		BaseAsyncTask<String, Integer, String> task = new BaseAsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				AppInfo appInfo = PreDownloadManager
						.getPreDownloadById(packageName);
				if (appInfo != null) {
					
					// The file path is rebuilt from the same identifier, versionName and
					// versionCode used to name the download. The file is deleted first and the
					// record removed after, and the installed notification is sent only when
					// actType is 3.
					StorageUtils.deleteFile(DownloadFiles.getFilePath(DownloadFiles.buildFileName(appInfo.identifier,appInfo.versionName,appInfo.versionCode)));
                    PreDownloadManager.removePreDownload(context,appInfo.identifier);

                    if (appInfo.actType==3) {
                        PreDownloadNotifier.notifyInstalled(context, packageName, appInfo.appName, appInfo.versionCode, appInfo.versionName);
                    }
					
				}
				return null;
			}
		};
		task.execute();
	}

	private static Map<String, Handler> handlers = new HashMap<String, Handler>();

	public static void registerHandler(String packageName, Handler handler) {
		handlers.put(packageName, handler);
	}

	public static void unregisterHandler(String packageName) {
		if (handlers.containsKey(packageName)) {
			handlers.remove(packageName);
		}
	}

	/**
	 * Nothing is sent when no handler is registered for the package; the message carries what =
	 * MSG_WHAT_INSTALL and the result string as obj.
	 */
	public static void sendResult(String packageName, String result) {
		Handler handler = handlers.get(packageName);
		if (handler != null) {
			Message msg = new Message();
			msg.what = MSG_WHAT_INSTALL;
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

	public static void clearHandlers() {
		handlers.clear();
	}
}
