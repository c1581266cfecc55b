/*
 * Finds per-app cache and a system cache entry, and reports each one as a SystemCache item through
 * the ScanProcessor callbacks. scan takes one of three paths. With system caches included, it runs
 * a full CacheMonitor scan. When TrashCleaner says cleaning is possible, it replays records stored
 * by TrashInfoDao. Otherwise it makes a live pass over package cache sizes and then starts a
 * CacheMonitor scan. Progress is split so that the system cache phase fills the first 20 percent
 * and the package work fills the other 80.
 */
package com.solrovia.toolbox.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.CacheFile;
import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.trash3.CacheListener;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.toolbox.trash.model.CacheRecord;
import com.solrovia.toolbox.trash.model.DirSizeInfo;
import com.solrovia.toolbox.trash2.TrashInfoDao;
import com.solrovia.toolbox.utils.PathTokens;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheScanner extends ScanProcessor
{
	private static final boolean DEBUG = false;
	private static final String TAG = CacheScanner.class.getSimpleName();
	/**
	 * Share of the progress bar given to the system cache phase.
	 */
	private static final float SKIP_RATIO = 0.2f;
	private CacheListener monitorListener;
	/**
	 * When true, found items and their dirs start unchecked; when false, they start checked.
	 */
	private boolean includeSystem = false;

	public CacheScanner(Context context, boolean includeSystem) {
		super(context);
		this.includeSystem = includeSystem;
		monitorListener = new CacheListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onRecord(CacheRecord item) {
				// Records that arrive after cancellation are dropped, and so is any package that
				// has an entry in ProcessListManager's trash clean states.
				if (!cancelled && item != null) {
					if (!ProcessListManager.getInstance(context).getTrashCleanStates().containsKey(item.packageName)) {
						SystemCache cache = toCacheItem(item);
						reportItem(cache);
					}
				}
			}

			@Override
			public void onProgress(int progress, String label) {
				if(includeSystem){
					reportItemProgress(progress, label);
				}else{
					// Maps the monitor's 0..100 onto 20..100 because the first 20 percent went to
					// the system cache; 50 becomes 50 * 0.8 + 20 = 60.
					reportItemProgress((int) (progress * (1 - SKIP_RATIO) + (100 * SKIP_RATIO)), label);
				}
			}
		};
	}

	private SystemCache toCacheItem(CacheRecord item) {
		if (item == null) return null;
		PackageManager pm = context.getPackageManager();
		SystemCache block = new SystemCache();
		for (DirSizeInfo dirInfo : item.dirs) {
			AppTrashDir dir = new AppTrashDir();
			dir.label = dirInfo.desc;
			dir.size = dirInfo.totalSize;
			dir.files = dirInfo.paths;
			dir.path = dirInfo.fullDir;
			dir.checked = !includeSystem;
			block.addDir(dir);
		}
		block.packageName = item.packageName;
		block.checked = includeSystem ? false : true;
		String name = item.label;
		PackageInfo info = null;
		// The record's label is the fallback; it is replaced by the installed app's label when the
		// package is found, and appKey is set only in that case.
		try {
			info = pm.getPackageInfo(item.packageName, 0);
			name = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
		}
		block.label = name;
		if (info != null) {
		    block.appKey = AppInfoUtils.buildAppKey(info.packageName, info.versionCode);
		}
		return block;
	}

	@Override
	public int getType() {
		return 6;
	}
	
	@Override
	public void cancelScan() {
		// The monitor is stopped before the base class marks the scan cancelled and sends finish.
		CacheMonitor.getInstance(context).stop();
		super.cancelScan();
	}

	public void startListening() {
		// The system cache entry is reported first, then the monitor delivers per-app records
		// through monitorListener.
		scanSystemCache();
		CacheMonitor.getInstance(context).startScan(monitorListener);
	}

	@Override
	public void scan() {
		if(includeSystem){
			CacheMonitor.getInstance(context).startFullScan(monitorListener);
		}else{
		    TrashCleaner trashCleaner = TrashCleaner.getInstance(context);
		    if(trashCleaner.canClean()) {
		        scanPackages();
		    } else {
		        startListening();
		    }
		}
	}
	
	private void addSystemCache(){
		reportItemProgress((int) (100 * SKIP_RATIO), context.getResources().getString(R.string.system_cache));
		TrashInfoDao dao = new TrashInfoDao(context);
		// Records queried with type 12 are cast to SystemCache and reported as they were stored.
		ArrayList<TrashItem> list = dao.queryByType(12);
		for (TrashItem item : list) {
			reportItem((SystemCache)item);
		}
	}
	
	private void scanPackages(){
		addSystemCache();
		TrashInfoDao dao = new TrashInfoDao(context);
		ArrayList<TrashItem> list = dao.queryByType(6);
		int count = list.size();
		// With no stored package records, only the system cache entries above are reported.
		if(count == 0) return;
		int i = 0;
		for (TrashItem item : list) {
            i++;
            // Package progress runs from 20 to 100; the 1st of 4 records gives 80 * 1 / 4 + 20 =
            // 40.
            int progress = (int) (100 * (1 - SKIP_RATIO) * i / count + (100 * SKIP_RATIO));
    		reportItemProgress(progress, item.label);
			SystemCache cache = (SystemCache)item;
			ArrayList<AppTrashDir> dirs = cache.dirs;
			ArrayList<AppTrashDir> newDirs = new ArrayList<AppTrashDir>();
			for (AppTrashDir dir : dirs) {
				ArrayList<String> paths =  dir.files;
				ArrayList<String> newPaths = new ArrayList<String>();
				// Only paths that still exist are kept, and their current lengths are added to
				// dir.size.
				for (String path : paths) {
					if(TextUtils.isEmpty(path))continue;
					File file = new File(path);
					if(file.exists()){
						newPaths.add(path);
						dir.size += file.length();
					}
				}
				dir.files = newPaths;
				// Dirs with zero size are dropped and the rest add to the item's total, so an item
				// with no dirs left keeps its stored size.
				if(dir.size > 0){
					newDirs.add(dir);
					cache.size += dir.size;
				}
			}
			cache.dirs = newDirs;
			reportItem(cache);
			// Records are paced 100 ms apart; after cancellation the loop returns at once.
			if (!cancelled) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}else{
				return;
			}
		}
		
	}

	public void scanSystemCache() {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> allAppsList = AppInfoUtils.getInstalledApplications(context, 0);
		SystemCache mItem = new SystemCache();
		mItem.checked = true;
		mItem.systemCache = true;
		mItem.label = context.getResources().getString(R.string.system_cache);
		String sufix = context.getResources().getString(R.string.system_cache_sufix);
		int mSize = allAppsList.size();
		// The loop ends early on cancellation, but the entry gathered so far is still reported.
		for (int i = 0; i < mSize && !cancelled; i++) {
			ApplicationInfo info = allAppsList.get(i);
			if (info != null) {
				// Apps with no cache size are skipped; each remaining one becomes a CacheFile
				// whose path is the package name and whose label is the app label plus the suffix
				// string.
				long size = PathTokens.getCacheSize(context, info.packageName);
				if (size > 0) {
					PackageInfo detail = null;
					try {
						detail = pm.getPackageInfo(info.packageName, 0);
					} catch (PackageManager.NameNotFoundException e) {
						Log.e(TAG, e.getMessage());
					}
					// This phase fills 0..20 of the progress; app 5 of 50 gives 20 * 5 / 50 = 2.
					reportItemProgress((int) (100 * SKIP_RATIO * i / mSize), info.packageName);
					CacheFile item = new CacheFile();
					item.label = info.loadLabel(pm).toString() + sufix;
					if (detail != null) {
					    item.appKey = AppInfoUtils.buildAppKey(detail.packageName, detail.versionCode);
					}
					item.path = info.packageName;
					item.size = size;
					item.path = info.packageName;
					mItem.addCacheFile(item);
				}
			}
		}
		reportItem(mItem);
	}

}
