/*
 * Lets background downloads continue only while the network is available, storage has enough space
 * and the device is charging. Otherwise every download on the DownloadService manager is cancelled
 * and its task list cleared. After that choice it starts a pre-download sync when the last
 * successful fetch is older than PreDownloadManager.EXPIRE_INTERVAL.
 */
package com.solrovia.mobo.sdk.autodownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.solrovia.mobo.sdk.download.DownloadManager;
import com.solrovia.mobo.sdk.download.DownloadService;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobo.sdk.util.storage.StorageSpace;

public class ScreenChargeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// If getManager or a manager call throws, the catch below also skips the pre-download
			// sync.
			DownloadManager manager = DownloadService.getManager();

			// 网络、系统空间和充电状态均满足时继续下载
			if (this.canAutoDownload(context, intent)) {
				this.resumeDownloads(context, intent, manager);
			} else {
				// 取消所有下载
				manager.cancelAll();
				manager.clearTasks();
			}

			if (PreDownloadManager.shouldFetchPreDownloads(context)) {
				// 需要同步一次
				PreDownloadManager.syncPreDownloads();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean canAutoDownload(Context context, Intent intent) {
		try {
			// The charging state is read and saved before the network and space checks run.
			boolean isCharging = updateChargingState(context, intent);
			return NetworkUtils.isNetworkAvailable(context) && StorageSpace.hasEnoughSpace() && isCharging;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when a check threw; false makes onReceive cancel all downloads.
		return false;
	}

	private boolean updateChargingState(Context context, Intent intent) {
		// Starts from the saved state, so broadcasts other than battery and power events leave the
		// charging state unchanged.
		boolean isCharging = PrefsUtil.getBoolean(context, "ISCHARGING", false);
		String action = intent.getAction();
		Logger.debug("ScreenChargeReceiver", "action=" + action);
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// A missing status extra reads as 0, which is neither CHARGING nor FULL and so counts
			// as not charging.
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL;
		}

		if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
			// 充电线插入
			isCharging = true;

		} else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
			// 充电线拔出
			isCharging = false;
		}
		PrefsUtil.putBoolean(context, "ISCHARGING", isCharging);
		return isCharging;
	}

	private void resumeDownloads(Context context, Intent intent,
			DownloadManager manager) {
		if (manager.hasPendingTasks()) {
			manager.checkDownloads();
		}
	}

}
