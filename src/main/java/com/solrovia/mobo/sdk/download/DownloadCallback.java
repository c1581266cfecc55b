package com.solrovia.mobo.sdk.download;

import java.io.File;

import com.solrovia.mobo.sdk.bean.AppInfo;
import com.solrovia.mobo.sdk.util.Logger;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.common.util.LogUtil;

public class DownloadCallback implements Cancelable, CommonCallback<File>,
		ProgressCallback<File> {

	private DownloadManager manager;
	private AppInfo task;
	private Cancelable cancelable;
	private boolean cancelled = false;
	private static final String TAG=DownloadCallback.class.getSimpleName();

	public DownloadCallback(AppInfo task) {
		this.task = task;
	}

	public void setDownloadManager(DownloadManager manager) {
		this.manager = manager;
	}

	public void setCancelable(Cancelable cancelable) {
		this.cancelable = cancelable;
	}

	@Override
	public void onWaiting() {
		try {
			Logger.debug(TAG, "onWaiting--" + task.identifier);			
			task.priority=0;			
			manager.scheduleDownload(task);			
		} catch (Exception e) {
			LogUtil.e(e.getMessage(), e);			
		}
	}

	@Override
	public void onStarted() {
		try {
			Logger.debug(TAG, "onStarted--" + task.identifier);
			task.priority=1;
			manager.scheduleDownload(task);			
		} catch (Exception e) {
			LogUtil.e(e.getMessage(), e);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		if (isDownloading) {
			try {				
				Logger.debug(TAG, "onLoading--" + task.identifier);
				if (task.priority!=3) {
					task.priority=3;
					manager.scheduleDownload(task);
				}
					
			} catch (Exception e) {
				LogUtil.e(e.getMessage(), e);				
			}
		}
	}

	@Override
	public void onSuccess(File file) {
		synchronized (DownloadCallback.class) {
			try {
				Logger.debug(TAG, "onSuccess--" + task.identifier);
				task.priority=4;
				manager.scheduleDownload(task);
				manager.postResult(task);
			} catch (Exception e) {
				LogUtil.e(e.getMessage(), e);				
			}
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		synchronized (DownloadCallback.class) {
			try {				
				Logger.debug(TAG, "onError--" + task.identifier);
				task.priority=6;
				manager.scheduleDownload(task);
			} catch (Exception e) {
				LogUtil.e(e.getMessage(), e);				
			}
		}
	}

	@Override
	public void onCancelled(CancelledException cex) {
		synchronized (DownloadCallback.class) {
			try {
				Logger.debug(TAG, "onCancelled--" + task.identifier);
				task.priority=5;
				manager.scheduleDownload(task);
			} catch (Exception e) {
				LogUtil.e(e.getMessage(), e);
			}
		}
	}

	@Override
	public void onFinished() {
		Logger.debug(TAG, "onFinished--" + task.identifier);		
		cancelled = false;
		manager.removeRunning(task);
	}

	private boolean shouldAbort() {
		int state = task.priority;
		if (isCancelled() || state > 1) {
			return true;
		}
		return false;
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
}
