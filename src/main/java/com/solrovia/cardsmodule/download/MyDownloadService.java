package com.solrovia.cardsmodule.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.mobo.sdk.util.Logger;

import org.xutils.x;

/**
 * Keeps the process alive while card apps download (like mobo.sdk's DownloadService) and is the
 * entry the download buttons use: startDownload and pauseDownload hand on to DownloadManager.
 */
public class MyDownloadService extends Service {

	private static boolean running = false;
	private static MyDownloadService instance;

	public static synchronized MyDownloadService getInstance() {
		if (instance == null) {
			instance = new MyDownloadService();
		}
		return instance;
	}

	public static boolean isServiceRunning(Context context) {
		return running;
	}

	/** Starts the service if needed, then installs the card's file or downloads it. */
	public void startDownload(CardApp card) {
		if (!running) {
			x.app().startService(new Intent(x.app(), MyDownloadService.class));
		}
		DownloadManager.getInstance().install(card);
	}

	/** Stops the card's running download; it can be continued later. */
	public void pauseDownload(String packageName) {
		DownloadManager.getInstance().cancelPackage(packageName);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logger.debug("MyDownloadService", "onCreate");
		super.onCreate();
		running = true;
	}

	@Override
	public void onDestroy() {
		Logger.debug("MyDownloadService", "onDestroy");
		DownloadManager.getInstance().cancelAll();
		running = false;
		super.onDestroy();
	}
}
