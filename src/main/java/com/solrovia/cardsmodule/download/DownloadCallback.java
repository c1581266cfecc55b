/*
 * Receives xUtils download lifecycle callbacks for one CardApp. On each change it writes a status
 * code onto the task, persists the task through DownloadDao (except during progress), and
 * broadcasts an Intent carrying the task over EventBus. DownloadManager creates it, injects itself
 * and the request's Cancelable, and relies on onFinished to drop successfully finished tasks from
 * its running set. The terminal handlers lock on the class, so success, error and cancel handling
 * is serialized across every download.
 */
package com.solrovia.cardsmodule.download;

import android.content.Intent;
import android.os.Bundle;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.util.Logger;

import java.io.File;

import org.xutils.common.Callback;

public class DownloadCallback implements Callback.Cancelable,
		Callback.CommonCallback<File>, Callback.ProgressCallback<File> {
	/**
	 * 总大小
	 */
	public static final String TATOL = "TATOL";
	/**
	 * 当前进度
	 */
	public static final String CURRENT = "CURRENT";
	private DownloadManager downloadManager;
	private CardApp task;
	/**
	 * Local flag reported by isCancelled; onFinished resets it to false so a reused callback
	 * starts clean.
	 */
	private boolean cancelled = false;
	private Callback.Cancelable cancelable;

	public DownloadCallback(CardApp task) {
		this.task = task;
	}

	public void setDownloadManager(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	public void setCancelable(Callback.Cancelable cancelable) {
		this.cancelable = cancelable;
	}

	@Override
	public void cancel() {
		cancelled = true;
		if (cancelable != null) {
			cancelable.cancel();
		}
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void onWaiting() {
		Logger.debug("DownloadManager", "onWaiting...");

		try {
			task.status = 18;
			DownloadDao.save(task);
			EventBus.fireEvent(EventType.BUTTON_WATIING, buildIntent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStarted() {
		Logger.debug("DownloadManager", "onstart...");
		try {
			task.status = 21;
			DownloadDao.save(task);
			EventBus.fireEvent(EventType.CONNECTING_STATE, buildIntent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		try {
			// Skips updates once onSuccess has written status 3, so late progress cannot overwrite
			// it; e.g. total 200, current 50 gives score 25.0.
			if (isDownloading && task.status != 3) {
				task.status = 1;
				task.score = (current * 100.0) / total;
				EventBus.fireEvent(EventType.BUTTON_DOWNLOADING_STATE, buildIntent());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(File result) {
		Logger.debug("DownloadManager", "onSuccess...");
		synchronized (DownloadCallback.class) {
			try {
				task.status = 3;
				DownloadDao.save(task);
				EventBus.fireEvent(EventType.BUTTON_INSTALL_STATE, buildIntent());
				// Only showType 7, 3 and 4 emit an analytics event; any other value records
				// nothing.
				if (7 == task.showType) {
					StatAnalytics.onEvent(MoboSDK.appContext, 101300, "101300", 0, 101300,
							"101300", 0, AppConstants.statLabel, null);
				} else if (3 == task.showType) {
					StatAnalytics.onEvent(MoboSDK.appContext, 101302, "101302", 0, 101302,
							"101302", 0, AppConstants.statLabel, null);
				} else if (4 == task.showType) {
					StatAnalytics.onEvent(MoboSDK.appContext, 101304, "101304", 0, 101304,
							"101304", 0, AppConstants.statLabel, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Logger.debug("DownloadManager", "onError...");
		synchronized (DownloadCallback.class) {
			try {
				task.status = 10;
				DownloadDao.save(task);
				EventBus.fireEvent(EventType.BUTTON_ERROR, buildIntent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		Logger.debug("DownloadManager", "onCancelled...");
		synchronized (DownloadCallback.class) {
			try {
				task.status = 9;
				DownloadDao.save(task);
				EventBus.fireEvent(EventType.BUTTON_PAUSE, buildIntent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFinished() {
		// Tasks ending in error or cancel stay in the manager's running map, so cancelPackage can
		// still find them; only status 3 removes them.
		cancelled = false;
		if (task.status == 3) {
			downloadManager.removeRunningTask(task);
		}
	}

	private Intent buildIntent() {
		// The bundle key is the package name, so receivers must look the task up by that name.
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putSerializable(task.packageName, task);
		intent.putExtras(b);
		return intent;
	}

}
