/*
 * Keeps one process-wide cleaner that reacts to screen and package broadcasts passed to
 * handleIntent. Screen-off may start a background scan by three scanners, which feed found items
 * into a list through one shared callback. When that callback has counted three completion
 * reports, it stores the items through TrashInfoDao and their summed size through AppConfig.
 * Screen-on or unlock cancels a running scan, and screen-on may post a notification once enough
 * trash has built up and enough time has passed. It also holds a short-lived in-memory trash map
 * handed between callers, plus sizes and a date persisted in the trash_config preferences.
 */
package com.solrovia.toolbox;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.widget.RemoteViews;

import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.toolbox.activity.CleanActivity;
import com.solrovia.toolbox.callback.ProgressCallback;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.notify.NotifyScheduler;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.toolbox.task.ApkCacheScanTask;
import com.solrovia.toolbox.task.CacheScanner;
import com.solrovia.toolbox.task.UpgradeCheckTask;
import com.solrovia.toolbox.trash2.DatabaseHelper;
import com.solrovia.toolbox.trash2.TrashInfoDao;
import com.solrovia.toolbox.trash2.TrashScanPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;

public final class TrashCleaner{
	protected static final boolean DEBUG = false;
	public static final String CONFIG_PREFS_NAME = "trash_config";
	
	/**
	 * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; applied both to the last clean and to the last
	 * notification.
	 */
	private static final long MIN_CLEAN_INTERVAL_MS = 259200000; // 3 days
	/**
	 * 1024 × 1024 × 500 = 524,288,000 bytes, which still fits in an int before widening to long.
	 */
	private static final long MIN_TRASH_SIZE = 1024 * 1024 * 500;// 500 MB
	
	private static final String KEY_TRASH_SIZE = "trashsize";
	private static final String KEY_TODAY_TRASH_SIZE = "todaytrashsize";
	private static final String KEY_TRASH_DATE = "trashdate";
	
	/**
	 * One onScanFinish call is expected from each of the cache, residual and APK scanners.
	 */
	private static final int CALLBACK_THRESHOLD = 3;
	
	private static final String TAG = TrashCleaner.class.getSimpleName();
	private Context appContext;
	private ConcurrentHashMap<String, List<TrashItem>> trashCache;
	/**
	 * -1 and null mark values not yet read; the getters reload from preferences while a value is
	 * at or below zero, or null.
	 */
	private long trashSize = -1;
	private long todayTrashSize = -1;
	private String trashDate = null;
	private ArrayList<TrashItem> trashItems;
	private ExecutorService scanExecutor;
	
	private SharedPreferences prefs;
	private static TrashCleaner INSTANCE = null;
	public static final int NOTIFY_ID = R.string.clean_notify_id;
	
	private CacheScanner cacheCleaner;
	private UpgradeCheckTask residualCleaner;
	private ApkCacheScanTask apkCleaner;
	private ProgressCallback scanCallback;
	
	private TrashInfoDao cacheManager;
	/**
	 * scanStarted means the scanners and callback exist; cleaning means a scan is in progress and
	 * gates the callback; callbackCount counts completion reports from the current scan.
	 */
	private boolean scanStarted = false;
	private int callbackCount = 0;
	private boolean cleaning = false;
	private long lastScanTime = 0;
	/**
	 * Pending task that empties trashCache one minute after setTrashCache; it is cancelled when
	 * the map is taken.
	 */
	private ScheduledFuture clearTimer = null;
	
	private TrashCleaner(Context context){
		this.appContext = context.getApplicationContext();
		this.trashCache = new ConcurrentHashMap<String, List<TrashItem>>();
		// Mode 0 is Context.MODE_PRIVATE; the stored total size is loaded at once, while the other
		// values wait for their getters.
		this.prefs = context.getSharedPreferences(CONFIG_PREFS_NAME, 0);
		this.trashSize = prefs.getLong(KEY_TRASH_SIZE, 0);
		this.cacheManager = new TrashInfoDao(appContext);
	}
	
	public boolean canClean(){
		// The non-short-circuit & means hasTrashInfo is queried even when the finished flag is
		// false; the result is true only when both hold.
		return TrashScanPrefs.isScanFinished(appContext) & cacheManager.hasTrashInfo();
	}
	
	private void tryAutoClean(){
		if(!AppInfoUtils.isCleanAllowed(appContext)){
			return;
		}
		long now = System.currentTimeMillis();
		long timeDiff = now - TrashScanPrefs.getScanFinishedTime(appContext);
		// Allows at most one automatic scan per day: 86,400,000 ms must pass after the last
		// finished scan, so a scan that finished 23 hours ago causes a skip.
		if (timeDiff < 1000*60*60*24) {
			return;
		}
		
		lastScanTime = now;
		// The scanners and callback are built lazily on the first automatic scan and reused
		// afterwards.
		if(!scanStarted){
            initScanners();
		}
		
		if(!cleaning){
			try {
				// Old results are wiped first, so until this scan completes canClean and
				// isCleanNeeded return false and the stored size is 0. cleaning is set only after
				// all three starts succeed; if any step throws, the exception is dropped and
				// cleaning stays false, so the next screen-off tries again.
				TrashScanPrefs.setScanFinished(appContext, false);
				cacheManager.clearAll();
				trashItems.clear();
				AppConfig.setTrashSize(appContext, 0);
				cacheCleaner.startScan(scanCallback);
				residualCleaner.startScan(scanCallback);
				apkCleaner.startScan(scanCallback);
				cleaning = true;
			} catch (Exception e) {}
		}
	}

	public void resetTrashCacheAsync(){
		BaseAsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Skipped while a scan runs, because that scan sets the finished flag and refills
                // the table itself when it completes.
                if(!cleaning){
                    TrashScanPrefs.setScanFinished(appContext, false);
                    cacheManager.clearAll();
                }
            }
        });
	}
	
	private void finishCleaning(){
		// Cancels all three scanners and zeroes callbackCount, so a partial count from this scan
		// cannot complete the next one.
		if(cleaning){
			cleaning = false;
			cacheCleaner.cancelScan();
			residualCleaner.cancelScan();
			apkCleaner.cancelScan();
			callbackCount = 0;
		}
	}
	
	public boolean isCleanNeeded(){
		long now = System.currentTimeMillis();
		// All four checks must pass: three days since the last clean, a finished scan, three days
		// since the last notification, and a stored size of at least 500 MB.
		return (now - AppConfig.getLastCleanTime(appContext) >= MIN_CLEAN_INTERVAL_MS)  &&
				TrashScanPrefs.isScanFinished(appContext) && 
				(now - AppConfig.getLastNotifyTime(appContext) >= MIN_CLEAN_INTERVAL_MS) &&
				AppConfig.getTrashSize(appContext) >= MIN_TRASH_SIZE;
	}
	
	public void showCleanNotification(){
		if(appContext == null){
			return;
		}
		RemoteViews rv = new RemoteViews(appContext.getPackageName(),R.layout.clean_notify_layout);

		CharSequence intro = appContext.getResources().getString(R.string.clean_notify_size);

		rv.setTextViewText(R.id.cleanintro, Html.fromHtml(intro.toString()));
		// On a light notification background, the text and icons switch to their black variants.
		if(!AppInfoUtils.isDarkNotificationBackground(appContext)){
			rv.setTextColor(R.id.clean_size_text,Color.BLACK);
			rv.setTextColor(R.id.cleanintro, Color.BLACK);
			rv.setImageViewResource(R.id.setting_img_more, R.drawable.common_more_arrow_black_normal);

			rv.setImageViewResource(R.id.clean_noti_img, R.drawable.clean_notifyicon_black);
		}
		Intent cleanIntent = new Intent(appContext, CleanActivity.class);
		cleanIntent.setPackage(appContext.getPackageName());
		cleanIntent.putExtra("cleanFROM", "cleannotify");
		// The extra tells CleanActivity that the launch came from this notification;
		// FLAG_IMMUTABLE keeps the wrapped intent fixed once created.
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, cleanIntent, PendingIntent.FLAG_IMMUTABLE);
		android.support.v4.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
		Notification n = builder.build();
		n.icon = R.drawable.ic_launcher;
		n.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动清除
		n.contentView = rv;
		n.contentIntent = pendingIntent;
        NotificationManager notificationMgr = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationMgr.notify(NOTIFY_ID, n);
		// Recording the time here feeds the notification interval in isCleanNeeded, so this notice
		// shows at most once per three days.
		AppConfig.updateLastNotifyTime(appContext);
	}
	
	private void initScanners() {
		trashItems = new ArrayList<TrashItem>();
		cacheCleaner = new CacheScanner(appContext, false);
		residualCleaner = new UpgradeCheckTask(appContext, false);
		apkCleaner = new ApkCacheScanTask(appContext);
		scanCallback = new ProgressCallback() {
			@Override
			public void onTotal(int progress) {}

			@Override
			public void onProgress(int progress) {
				// Reports that arrive after finishCleaning, or before any scan starts, are
				// ignored.
				if(!cleaning){
					return;
				}
				callbackCount++;
				// all three scanners have reported completion
				if(callbackCount == CALLBACK_THRESHOLD){
					callbackCount = 0;
	                long now = System.currentTimeMillis();
	        		long timeUsed = now - lastScanTime;
					TrashScanPrefs.setScanFinished(appContext, true);
					TrashScanPrefs.markScanFinishedTime(appContext);
					// The database write and the size sum run off this thread; clearAll comes
					// before insertAll so that only this scan's items remain.
					BaseAsyncTask.execute(new Runnable() {
						@Override
						public void run() {
							long start = System.currentTimeMillis();
							cacheManager.clearAll();
							cacheManager.insertAll(trashItems);
							long timecost = System.currentTimeMillis() - start;
							if(trashItems != null){
								long trashsize = 0;
								// Items of 200 MB and 350 MB store 550 MB, which clears the 500 MB
								// floor in isCleanNeeded.
								for(int i = 0; i < trashItems.size();i++){
									trashsize += trashItems.get(i).size;
								}
								AppConfig.setTrashSize(appContext, trashsize);
							}
							if(trashItems != null){
								trashItems.clear();
							}
						}
					});
					// cleaning is cleared as soon as the background write is queued, not after it
					// finishes.
					cleaning = false;
				}
			}

			@Override
			public void onError(int size, String msg) {}

			@Override
			public void onItem(TrashItem info) {
				// Items are collected only during an active scan, so late results from a cancelled
				// scanner are dropped.
				if(!cleaning){
					return;
				}
				trashItems.add(info);
			}
		};
		scanStarted = true;
	}
	
	public void handleIntent(Intent intent){
		if(intent != null){
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_SCREEN_OFF)){
				// Screen-off starts a scan only when CacheMonitor reports auto clean enabled;
				// tryAutoClean then applies its own permission check and daily limit.
				if(CacheMonitor.getInstance(appContext).isAutoCleanEnabled()){
					tryAutoClean();
				}
			}else if(action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_USER_PRESENT)){
				if(action.equals(Intent.ACTION_USER_PRESENT)){
					new NotifyScheduler().checkUnlockNotify(appContext);
				}
				if(action.equals(Intent.ACTION_SCREEN_ON) && isCleanNeeded()){
					showCleanNotification();
				}
				// Any screen-on or unlock cancels a scan still running, so scans run only while
				// the screen is off.
				finishCleaning();
			}else if(action.equals(Intent.ACTION_PACKAGE_ADDED)){
				// For package broadcasts, the data URI's scheme-specific part is the package name;
				// stored records for it get type 6 on install and 2 on removal.
				String pkgName = intent.getData().getSchemeSpecificPart();
				cacheManager.updateTypeByIcon(pkgName, 6);
			}else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)){
				String pkgName = intent.getData().getSchemeSpecificPart();
				cacheManager.updateTypeByIcon(pkgName, 2);
			}
		}
	}
	
    /**
     * A synchronized lazy singleton that keeps only the application context, so holding it
     * statically does not retain the calling component.
     */
    public synchronized static TrashCleaner getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new TrashCleaner(context.getApplicationContext());
        }
        return INSTANCE;
    }

    public synchronized Future submitTask(Runnable task){
		if(task == null){
			return null;
		}else if(scanExecutor == null){
			// One lazily created worker runs submitted tasks one at a time in submission order; a
			// null task returns null without creating the worker.
			scanExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r);
					t.setName("TrashScan thread_");
					return t;
				}
			});
		}
		Future future = scanExecutor.submit(task);
		return future;
	}
	
	public ConcurrentHashMap<String, List<TrashItem>> takeTrashCache(){
		if(clearTimer != null){
			// Cancelling the expiry means a taken map is no longer emptied behind the caller's
			// back; the live map is returned, not a copy.
			clearTimer.cancel(true);
			clearTimer = null;
		}
		return trashCache;
	}
	
	public void setTrashCache(ConcurrentHashMap<String, List<TrashItem>> trashCache){
		if(trashCache != null){
			// A null argument keeps the current map but still restarts the one-minute timer.
			this.trashCache = trashCache;
		}
		if(clearTimer != null){
			clearTimer.cancel(true);
		}
		// The task empties the map in place after 60,000 ms, so anyone still holding the same map
		// sees it emptied too.
		clearTimer = BaseAsyncTask.schedule(new Runnable() {
			@Override
			public void run() {
				if(TrashCleaner.this.trashCache != null){
					TrashCleaner.this.trashCache.clear();
				}
				clearTimer = null;			
			}
		}, 1000*60);
	}
	
	public void clearTrashCache(){
		this.trashCache.clear();
	}
	
	public long getTrashSize() {
		// A stored zero is reread from preferences on every call, because zero never leaves the
		// reload branch.
		if(trashSize <= 0){
			trashSize = prefs.getLong(KEY_TRASH_SIZE, 0);
		}
		return trashSize;
	}
	
	public void setTrashSize(long size) {
		this.trashSize = size;
		SharedPreferences.Editor editor =  prefs.edit();
		editor.putLong(KEY_TRASH_SIZE, this.trashSize);
		// commit writes synchronously, so the calling thread waits on disk I/O.
		editor.commit();
	}

	public void setTodayTrashSize(long size) {
		this.todayTrashSize = size;
		SharedPreferences.Editor editor =  prefs.edit();
		editor.putLong(KEY_TODAY_TRASH_SIZE, this.todayTrashSize);
		editor.commit();
	}
	
	public long getTodayTrashSize() {
		if(todayTrashSize <= 0){
			todayTrashSize = prefs.getLong(KEY_TODAY_TRASH_SIZE, 0);
		}
		return todayTrashSize;
	}
	
	public void setTrashDate(String date) {
		this.trashDate = date;
		SharedPreferences.Editor editor =  prefs.edit();
		editor.putString(KEY_TRASH_DATE, this.trashDate);
		editor.commit();
	}
	
	public String getTrashDate() {
		if(trashDate == null){
			// A missing date becomes "" and is cached, so later calls skip preferences.
			trashDate = prefs.getString(KEY_TRASH_DATE, "");
		}
		return trashDate;
	}
	
	private void shutdownExecutor(){
		if(scanExecutor != null){
			// shutdown lets queued tasks finish, and nulling the field makes submitTask build a
			// fresh executor on its next call.
			scanExecutor.shutdown();
			scanExecutor = null;
		}
	}
	
	public synchronized static void releaseInstance(){
		if(INSTANCE != null){
			// Stops any scan and the executor before dropping the singleton; the database helper
			// and the monitor are released even when no instance existed.
			INSTANCE.finishCleaning();
			INSTANCE.shutdownExecutor();
			INSTANCE = null;
		}
		DatabaseHelper.release();
		CacheMonitor.release();
	}
}
