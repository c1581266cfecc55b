/*
 * Broadcast receiver that, when the user unlocks the device while a network is connected, posts a
 * done notification again for each pre-downloaded app still pending. checkUpdate is a separate
 * entry point. It starts an update check on a new thread only when UpdateHelper says a check is
 * due, and the result goes to a notifying listener.
 */
package com.solrovia.mobo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.appupdate.UpdateChecker;
import com.solrovia.mobo.sdk.appupdate.UpdateHelper;
import com.solrovia.mobo.sdk.appupdate.UpdateListeners;
import com.solrovia.mobo.sdk.autodownload.PreDownloadManager;
import com.solrovia.mobo.sdk.bean.AppInfo;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.NetworkUtils;

import java.util.List;

public class AppsUpdateReceiver extends BroadcastReceiver {

	private String TAG = "AppsUpdateReceiver";
	private Context appContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		doEvent(context, intent);
	}

	private void doEvent(Context context, Intent intent) {
		Logger.log(TAG, "doUnlockEvent");
		String action = intent.getAction();
		// A null or empty action is dropped before the connectivity check. Only
		// ACTION_USER_PRESENT leads to work, and nothing at all happens while offline.
		if (!TextUtils.isEmpty(action)) {
			if (NetworkUtils.isConnected(context)) {
				if (action.equals(Intent.ACTION_USER_PRESENT)) {
					List<AppInfo> notInstallList = PreDownloadManager
							.getPendingNotifications(MoboSDK.getContext());
					for (AppInfo appInfo : notInstallList) {
						PreDownloadManager.notifyPreDownloadDone(appInfo);
					}
				}
			}
		}
	}
	
	
	public void checkUpdate(Context context){
		if(UpdateHelper.shouldCheckUpdate(context)){
			UpdateChecker checker = new UpdateChecker(context,
					new UpdateListeners.NotifyUpdateListener(context));
			new Thread(checker).start();
		}
	}
}
