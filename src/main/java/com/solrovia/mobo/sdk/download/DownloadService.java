package com.solrovia.mobo.sdk.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solrovia.mobo.sdk.util.Logger;

import org.xutils.x;

public class DownloadService extends Service {

    private static boolean running = false;
    private static DownloadManager manager;

    public static synchronized DownloadManager getManager() {
        if (!isRunning()) {
            Intent i = new Intent(x.app(), DownloadService.class);
            x.app().startService(i);
        }
        if (manager == null) {
            manager = DownloadManager.getInstance();
        }
        return manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger.debug("DownloadService", "onCreate");
        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        Logger.debug("DownloadService", "onDestroy");
        if (manager != null) {
            manager.cancelAll();
        }
        running = false;
        super.onDestroy();
    }

    public static boolean isRunning() {
        return running;
    }
}
