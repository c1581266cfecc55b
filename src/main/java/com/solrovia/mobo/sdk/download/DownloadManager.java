package com.solrovia.mobo.sdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.autodownload.PreDownloadManager;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.bean.AppInfo;
import com.solrovia.mobo.sdk.util.EventType;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobo.sdk.util.StorageUtils;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadManager {

    private static final int MAX_THREADS = 1;
    public static final int CONNECT_TIMEOUT = 30 * 1000;
    public static final int MAX_RETRY = 5;//最多重试次数
    private final Executor executor = new PriorityExecutor(MAX_THREADS, true);

    private static volatile DownloadManager instance;
    static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {        	
        	if (MoboSDK.getContext()==null) {
				return;
			}
        	try {
        		if (msg.what==0) {
        			AppInfo info = (AppInfo) msg.obj;        		
        			switch (info.actType) {
        			case 2:
        				PreDownloadManager.notifyPreDownloadDone(info);
    					break;
    				case 3:
    					PreDownloadManager.createShortcutIfNeeded(info);
        				break;
        			}
        		}   
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    };

    private final ConcurrentHashMap<AppInfo, DownloadCallback> cancelables =
            new ConcurrentHashMap<AppInfo, DownloadCallback>(3);
    private ConcurrentHashMap<String, Integer> retryCounts = null;
    
    private Map<String, AppInfo> tasks = new ConcurrentHashMap<String, AppInfo>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        retryCounts = new ConcurrentHashMap<String, Integer>();
    }

    public void scheduleDownload(AppInfo info) {
    	if (MoboSDK.getContext()!=null) {
    		PreDownloadManager.updatePreDownload(MoboSDK.getContext(),info);	
		}
		
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public AppInfo getTask(String packageName) {
        return tasks.get(packageName);
    }

    public boolean hasTasks() {
        return tasks.size() != 0;
    }
    
    public synchronized void checkDownloads() {    	
    	List<AppInfo> pendingNotifications=PreDownloadManager.getPendingNotifications(MoboSDK.getContext());
    	for (AppInfo info : pendingNotifications) {
			PreDownloadManager.notifyPreDownloadDone(info);
		}
		
		long lastTime=PrefsUtil.getLong(MoboSDK.getContext(), "APP_DOWNLOAD_LAST_TIME", 0L);
		long now=System.currentTimeMillis();
		if ((now-lastTime)>SystemConst.DAY) {
			clearRetryCounts();
		}
		if ((now-lastTime)>SystemConst.HOUR) {
			PrefsUtil.putLong(MoboSDK.getContext(), "APP_DOWNLOAD_LAST_TIME", System.currentTimeMillis());
		}
		if (hasPendingTasks()) {
            startPending();
        }
		
    }

    public void removeTask(String identifier) {
        cancelRunning(tasks.get(identifier));
    }

    public void cancelRunning(AppInfo info) {
        org.xutils.common.Callback.Cancelable c = cancelables.get(info);
        if (c != null) {
            c.cancel();
        }
    }

    public void cancelAll() {
        Iterator<Map.Entry<String, AppInfo>> it =
                tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AppInfo> entry = it.next();
            AppInfo info = entry.getValue();
            cancelRunning(info);
        }
    }

    public void cancelTask(String identifier) {
        try {
            cancelRunning(tasks.get(identifier));
            tasks.remove(identifier);
        } catch (Exception e) {
        }

    }

    private void startPending() {
        List<AppInfo> list = getPendingTasks();
        for (AppInfo appInfo : list) {
            startDownload(appInfo);
        }
    }

    public void startDownload(AppInfo info) {    	
    	if (info==null||ApkInstaller.isInstalled(MoboSDK.getContext(),info.identifier)) {
			return;
		}
    	long size=info.size;
    	if (StorageChecker.hasEnoughSpace(MoboSDK.getContext(),size)) {
        if (getRunningTask(info) != null) {
            return;
        }
        if (getRetryCount(info.identifier) <= MAX_RETRY) {
            incrementRetry(info.identifier);
        } else {
            return;
        }
        
        tasks.put(info.identifier, info);
        DownloadCallback callback = cancelables.get(info);
        if (callback == null) {
            callback = new DownloadCallback(info);
        }
        callback.setDownloadManager(this);
        RequestParams params = new RequestParams(info.downloadUrl);
        params.setSaveFilePath(DownloadFiles.getFilePath(DownloadFiles.buildFileName(info.identifier,info.versionName, info.versionCode)));
        params.setExecutor(executor);
        params.setCancelFast(true);
        params.setConnectTimeout(CONNECT_TIMEOUT);        
        Callback.Cancelable c = x.http().get(params, callback);
        callback.setCancelable(c);
        cancelables.put(info, callback);        
        }
    }

    public List<AppInfo> getPendingTasks() {
        List<AppInfo> list = new ArrayList<AppInfo>();
        Context context = MoboSDK.getContext();
        if (context == null) {
            return list;
        }
        List<AppInfo> all = PreDownloadManager.getAllPreDownloads(context);
        long storage = -1;
        try {
            storage = StorageUtils.getAvailableSize(EventType.apkDir);
        } catch (Exception e) {
            e.printStackTrace();
            storage = -1;
        }
        if (storage==0) {
        	return list;
		}
        long used = 0;
        for (AppInfo info : all) {
            if (!ApkInstaller.isInstalled(context, info.identifier)) {
                if (!isDownloaded(info)) {
                    if (info.identifier.equals(context.getPackageName())) {
                        continue;
                    }
                    if (storage > 0) {
                        used += info.size;
                        if (storage < used) {
                            break;
                        }
                    }
                    list.add(info);
                }
            }
        }
        return list;
    }

    private boolean isDownloaded(AppInfo info) {
        String path =
                DownloadFiles.getFilePath(DownloadFiles.buildFileName(info.identifier, info.versionName,
                        info.versionCode));
        File f = new File(path);
        return f.exists();
    }

    public AppInfo getRunningTask(AppInfo info) {
        String identifier = info.identifier;
        return tasks.get(identifier);
    }

    public synchronized void incrementRetry(String identifier) {
        if (retryCounts.containsKey(identifier)) {
            retryCounts.put(identifier, retryCounts.get(identifier) + 1);
        } else {
            retryCounts.put(identifier, 1);
        }
    }

    public int getRetryCount(String identifier) {
        if (retryCounts.containsKey(identifier)) {
            return retryCounts.get(identifier);
        }
        return 0;
    }

    public void postResult(AppInfo appInfo) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = appInfo;
        handler.sendMessage(msg);
    }

    public void removeRunning(AppInfo info) {
        tasks.remove(info.identifier);
    }

    public synchronized boolean hasPendingTasks() {
        List<AppInfo> list = getPendingTasks();
        if (list==null||list.size()==0) {
			return false;
		}
        return true;
    }

    public void clearRetryCounts() {
        retryCounts.clear();
    }

    public void clearTasks() {
        tasks.clear();
    }
}
