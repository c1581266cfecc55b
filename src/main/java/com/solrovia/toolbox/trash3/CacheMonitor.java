/*
 * Finds app cache and leftover files on shared storage using directory rules kept in a local
 * database, and reports them per package to a CacheListener. A single process-wide instance holds
 * the context, two cancel flags and a lazily built one-thread executor for background database
 * work. A scan reads PackageInfo2 rows, splits their ';'-separated dirIds into DirInfo rules,
 * picks a scan mode per directory, resolves the rule to a real path under the storage root
 * (expanding regex segments) and walks it into DirSizeInfo totals grouped in a CacheRecord.
 * Broadcast intents drive maintenance: upgrading the database, caching installed packages and
 * pulling package data in the background, with ScanPrefs flags recording which sync steps have
 * finished.
 */
package com.solrovia.toolbox.trash3;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.trash.DatabaseHelper;
import com.solrovia.toolbox.trash.TrashDao;
import com.solrovia.toolbox.trash.TrashDao2;
import com.solrovia.toolbox.trash.TrashDatabase;
import com.solrovia.toolbox.trash.TrashDbHelper;
import com.solrovia.toolbox.trash.TrashDbInitializer;
import com.solrovia.toolbox.trash.model.CacheRecord;
import com.solrovia.toolbox.trash.model.DirInfo;
import com.solrovia.toolbox.trash.model.DirSizeInfo;
import com.solrovia.toolbox.trash.model.PackageInfo2;
import com.solrovia.toolbox.files.FileUtils;
import com.solrovia.toolbox.files.ScanPrefs;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.toolbox.utils.StorageDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用缓存与残留文件的扫描管理。
 */
public final class CacheMonitor {

	private static final boolean DEBUG = false;
	private static final String TAG = CacheMonitor.class.getSimpleName();

	/**
	 * Created by getInstance and cleared by release; the next getInstance after release builds a
	 * new instance and initializes DatabaseHelper again.
	 */
	private static CacheMonitor instance = null;
	/**
	 * Only the context from the first getInstance call is kept; later calls passing another
	 * context get the existing instance.
	 */
	private Context context;

	/**
	 * Set by stop(); each full scan resets it to false on entry and checks it after every package,
	 * so a stop() issued before a scan starts has no effect on it.
	 */
	private AtomicBoolean scanCancelled = new AtomicBoolean(false);
	/**
	 * Set by stopBackground (screen on) and cleared by resumeBackground; the background sync task
	 * checks it before starting and before each package.
	 */
	private AtomicBoolean backgroundCancelled = new AtomicBoolean(false);

	private ExecutorService executor;
	/**
	 * Created lazily in submitOther with one thread, so background tasks run one at a time in the
	 * order they were submitted.
	 */
	private ExecutorService otherExecutor;

	private CacheMonitor(Context context) {
		this.context = context;
		DatabaseHelper.init(this.context);
	}

	/**
	 * Synchronized so two threads asking at once cannot create two instances.
	 */
	public static synchronized CacheMonitor getInstance(Context context) {
		if (instance == null)
			instance = new CacheMonitor(context);
		return instance;
	}

	/**
	 * The scan loops only check the flag after finishing the current package, and scan(listener,
	 * packageName) never checks it.
	 */
	public void stop() {
		scanCancelled.set(true);
	}

	/**
	 * shutdown() lets already queued tasks finish but refuses new ones; the database helpers are
	 * released and the instance dropped so the next getInstance starts fresh.
	 */
	public static synchronized void release() {
		if (CacheMonitor.instance != null) {
			CacheMonitor.instance.shutdownExecutors();
			TrashDbInitializer.reset();
			DatabaseHelper.release();
			TrashDbHelper.release();
			CacheMonitor.instance = null;
		}
	}

	private void shutdownExecutors() {
		if (executor != null)
			executor.shutdown();
		if (otherExecutor != null)
			otherExecutor.shutdown();
	}

	/**
	 * 扫描已卸载与残留
	 * 
	 * @param listener
	 */
	public void startScan(CacheListener listener) {
		scanUninstalledInternal(listener, false);
	}

	/**
	 * 扫描已安装，listener == null 时不扫描
	 * 
	 * @param listener
	 */
	public void scanInstalled(CacheListener listener) {
		scanInstalledInternal(listener, false);
	}

	/**
	 * 根据包名扫描
	 * 
	 * @param listener
	 * @param packageName
	 */
	public void scan(CacheListener listener, String packageName) {
		// With a non-null listener, onStart and onFinish are each called exactly once, and at most
		// one record is reported.
		if (listener == null) {
			return;
		}

		listener.onStart();

		if (TextUtils.isEmpty(packageName)) {
			listener.onFinish();
			return;
		}

		TrashDao dao = new TrashDao(context);
		PackageInfo2 pInfo = dao.findPkgInfo(packageName);
		if (pInfo != null) {
			// dirIds holds ';'-separated directory ids, e.g. "12;40" yields two findDirInfo
			// lookups; ids with no DirInfo row are dropped.
			ArrayList<String> list = FileUtils.split(pInfo.dirIds, ";");
			if (list == null) {
				listener.onFinish();
				return;
			}
			ArrayList<DirInfo> dirInfos = new ArrayList<DirInfo>();
			for (String v : list) {
				DirInfo d = dao.findDirInfo(v);
				if (d != null) {
					dirInfos.add(d);
				}
			}
			String dir;
			// Keys are lowercased full paths, so two rules naming the same directory with
			// different case are measured once.
			HashSet<String> added = new HashSet<String>();// 已处理过的目录
			CacheRecord cacheRecord = new CacheRecord(pInfo);

			for (DirInfo di : dirInfos) {
				dir = di.fullDir.toLowerCase();

				if (!added.contains(dir)) {
					added.add(dir);
				} else {
					continue;
				}

				// Not forced and not uninstalled, so this follows the same mode rule as the
				// regular installed scan.
				int mode = scanMode(di, false, false);
				DirSizeInfo dirSizeInfo = new DirSizeInfo();
				if (mode == 0) { // 0 不做处理
					continue;
				}
				else if (mode == 1) { // 1 整个目录
					dirSizeInfo = new DirSizeInfo(di);
					// A null path means the rule could not be placed on storage (empty, "/", or a
					// regex part with no match) and the directory is skipped.
					String discPath = resolvePath(dir);
					if (discPath == null) {
						continue;
					}
					FileUtils.walkFiles(new File(discPath), dirSizeInfo);
				}
				else if (mode == 2) { // 2 较早的文件
					// Appends the localized day limit to the rule's description so the reported
					// entry shows which age window was applied.
					di.desc += AppContext.context.getResources()
							.getString(R.string.app_trash_scan_before_some_day, di.cleanTimeUninstall);
					dirSizeInfo = new DirSizeInfo(di);
					String discPath = resolvePath(dir);
					if (discPath == null) {
						continue;
					}
					FileUtils.walkFilesByAge(new File(discPath), dirSizeInfo, false);
				}
				else if (mode == 3) { // 3 时间内文件
					di.desc += AppContext.context.getResources()
							.getString(R.string.app_trash_scan_in_some_day, di.cleanTimeUninstall);
					dirSizeInfo = new DirSizeInfo(di);
					String discPath = resolvePath(dir);
					if (discPath == null) {
						continue;
					}
					FileUtils.walkFilesByAge(new File(discPath), dirSizeInfo, true);
				}

				// do not add empty record
				if (dirSizeInfo.totalSize > 0) {
					cacheRecord.addRecord(dirSizeInfo);
				}
			}
			// Only packages with at least one non-empty directory produce a record.
			if (cacheRecord.hasItems()) {
				listener.onRecord(cacheRecord);
			}
		}
		listener.onFinish();
	}

	/**
	 * 强制扫描已卸载与残留
	 * 
	 * @param listener
	 */
	public void startFullScan(CacheListener listener) {
		scanUninstalledInternal(listener, true);
	}

	/**
	 * 强制扫描已安装，listener == null 时不扫描
	 * 
	 * @param listener
	 */
	public void scanInstalledForce(CacheListener listener) {
		scanInstalledInternal(listener, true);
	}

	private void scanInstalledInternal(CacheListener listener, boolean force) {
		// Reset before the null check so a stale stop() never cancels the next scan.
		scanCancelled.set(false);
		if (listener == null) {
			return;
		}
		long started = System.currentTimeMillis();
		listener.onStart();

		// Checked right after onStart so a stop() issued from inside onStart ends the scan before
		// any work.
		if (scanCancelled.get()) {
			listener.onFinish();
			return;
		}

		TrashDao dao = new TrashDao(context);

		// Seeds pkgDirs with every directory id of the uninstalled list; since each installed
		// package's ids are then added as they are seen, an id shared by two installed packages is
		// scanned only for the first.
		ArrayList<PackageInfo2> list = dao.listPkgInfos(true);

		// listPkgInfos(true) 中的目录不在这里扫描
		HashSet<String> pkgDirs = new HashSet<String>(); // for dirInfo
		for (PackageInfo2 v : list) {
			ArrayList<String> arr = FileUtils.split(v.dirIds, ";");
			if (arr != null) {
				pkgDirs.addAll(arr);
			}
		}

		String key; // for loop
		// Packages are deduplicated by the exact dirIds string: two packages with "3;7" keep only
		// the first, while "7;3" counts as different.
		ArrayList<PackageInfo2> pInfos = dao.listPkgInfos(false);
		if (pInfos != null) {
			// ***** start ******** 按目录列表去重
			final ArrayList<PackageInfo2> array = new ArrayList<PackageInfo2>();
			final HashSet<String> keys = new HashSet<String>();
			for (final PackageInfo2 v : pInfos) {
				key = v.dirIds;
				if (!keys.contains(key)) {
					keys.add(key);
					array.add(v);
				}
			}
			keys.clear();
			pInfos.clear();
			pInfos = array;
			// ***** end ********

			HashSet<String> paths = new HashSet<String>(); // for dirInfo
			PackageInfo2 pInfo;
			int max = pInfos.size();
			// An empty list after deduplication finishes at once, which also keeps the progress
			// division below from dividing by zero.
			if (max == 0) {
				listener.onFinish();
				return;
			}
			int i = 0;
			for (Iterator<PackageInfo2> it = pInfos.iterator(); it.hasNext();) {
				pInfo = it.next();

				i++;
				// Integer percentage computed before any skip, e.g. max = 3 gives 33, 66, 100, so
				// skipped packages still advance progress.
				listener.onProgress(i * 100 / max, pInfo.pkgName);

				ArrayList<String> dirIds = FileUtils.split(pInfo.dirIds, ";");

				if (dirIds == null) {
					continue;
				}
				ArrayList<DirInfo> dirInfos = new ArrayList<DirInfo>();
				for (String v : dirIds) {
					// 已收集过的目录不再加入搜索范围
					if (!pkgDirs.contains(v)) {
						pkgDirs.add(v);
						DirInfo d = dao.findDirInfo(v);
						if (d != null) {
							dirInfos.add(d);
						}
					}
				}
				String dir;
				CacheRecord cacheRecord = new CacheRecord(pInfo);
				cacheRecord.uninstalled = false;

				for (DirInfo v : dirInfos) {
					dir = v.fullDir.toLowerCase();
					// paths collects lowercased directories already measured in this scan across
					// all packages; mode-0 directories are not added, so a later package may still
					// scan them.
					if (paths.contains(dir)) {
						continue;
					}

					DirSizeInfo dirSizeInfo = new DirSizeInfo();

					int mode = scanMode(v, force, false);

					if (mode == 0) { // 0 不做处理
						continue;
					}
					else if (mode == 1) { // 1 整个目录
						// Marked before resolving, so a directory whose path cannot be resolved is
						// not tried again for later packages.
						paths.add(dir);
						dirSizeInfo = new DirSizeInfo(v);
						String discPath = resolvePath(dir);
						if (discPath == null) {
							continue;
						}
						FileUtils.walkFiles(new File(discPath), dirSizeInfo);
					}
					else if (mode == 2) { // 2 较早的文件
						paths.add(dir);
						v.desc += ("(" + v.cleanTimeUninstall + "天前)");
						dirSizeInfo = new DirSizeInfo(v);
						String discPath = resolvePath(dir);
						if (discPath == null) {
							continue;
						}
						FileUtils.walkFilesByAge(new File(discPath), dirSizeInfo, false);
					}
					else if (mode == 3) { // 3 时间内文件
						paths.add(dir);
						v.desc += AppContext.context.getResources().getString(
								R.string.app_trash_scan_in_some_day, v.cleanTimeUninstall);
						dirSizeInfo = new DirSizeInfo(v);
						String discPath = resolvePath(dir);
						if (discPath == null) {
							continue;
						}
						FileUtils.walkFilesByAge(new File(discPath), dirSizeInfo, true);
					}

					// do not add empty record
					if (dirSizeInfo.totalSize > 0) {
						cacheRecord.addRecord(dirSizeInfo);
					}
				}
				if (cacheRecord.hasItems()) {
					listener.onRecord(cacheRecord);
				}

				// Checked after the record is reported, so the package in progress is always
				// finished before the loop stops.
				if (scanCancelled.get()) {
					break;
				}
			}
		}
		listener.onFinish();
		long finished = System.currentTimeMillis();
	}

	private void scanUninstalledInternal(CacheListener listener, boolean force) {
		scanCancelled.set(false);
		if (listener == null) {
			return;
		}
		long started = System.currentTimeMillis();
		listener.onStart();

		if (scanCancelled.get()) {
			listener.onFinish();
			return;
		}

		// 扫描残留前先同步已安装应用
		if (!ScanPrefs.isPackagesSynced(this.context)) {
			// Runs on this thread; syncPackages may return without setting the synced flag (no
			// database, no apps), and the scan continues either way.
			syncPackages();
		}

		TrashDao dao = new TrashDao(context);

		// A null list skips straight to onFinish.
		ArrayList<PackageInfo2> list = dao.listPkgInfos(true);
		HashSet<String> added = new HashSet<String>(); // for pkgInfo
		if (list != null) {
			// ***** start ******** 按目录列表去重
			ArrayList<PackageInfo2> array = new ArrayList<PackageInfo2>();
			String key; // for loop
			for (Iterator<PackageInfo2> it = list.iterator(); it.hasNext();) {
				PackageInfo2 v = it.next();
				key = v.dirIds;
				if (!added.contains(key)) {
					added.add(key);
					array.add(v);
				}
			}
			added.clear();
			list.clear();
			list = array;
			array = null;
			// ***** end ********

			HashSet<String> paths = new HashSet<String>(); // for dirInfo
			PackageInfo2 pInfo;
			int max = list.size();
			if (max == 0) {
				listener.onFinish();
				return;
			}
			int i = 0;
			for (Iterator<PackageInfo2> it = list.iterator(); it.hasNext();) {
				pInfo = it.next();

				i++;
				// Same integer progress as the installed scan; the own-package skip below still
				// counts toward it.
				listener.onProgress(i * 100 / max, pInfo.pkgName);

				// 跳过本应用
				if (pInfo.pkgName.equals(context.getPackageName())) {
					continue;
				}
				ArrayList<String> dirIds = FileUtils.split(pInfo.dirIds, ";");

				if (dirIds == null) {
					continue;
				}
				ArrayList<DirInfo> dirInfos = new ArrayList<DirInfo>();
				// No cross-package id filter here; duplicate directories are caught only by the
				// paths set.
				for (String v : dirIds) {
					DirInfo d = dao.findDirInfo(v);
					if (d != null) {
						dirInfos.add(d);
					}
				}
				String dir;
				CacheRecord cacheRecord = new CacheRecord(pInfo);
				cacheRecord.uninstalled = true;

				for (DirInfo v : dirInfos) {
					dir = v.fullDir.toLowerCase();
					if (paths.contains(dir)) {
						continue;
					}

					DirSizeInfo dirSizeInfo = new DirSizeInfo();

					// uninstalled = true makes getCleanState use the uninstalled rule, and the
					// description suffix below uses cleanTime.
					int mode = scanMode(v, force, true);
					if (mode == 0) { // 0 不做处理
						continue;
					}
					else if (mode == 1) { // 1 整个目录
						paths.add(dir);
						dirSizeInfo = new DirSizeInfo(v);
						String discPath = resolvePath(dir);
						if (discPath == null) {
							continue;
						}
						FileUtils.walkFiles(new File(discPath), dirSizeInfo);
					}
					else if (mode == 2) { // 2 较早的文件
						paths.add(dir);
						v.desc += AppContext.context.getResources().getString(
								R.string.app_trash_scan_before_some_day, v.cleanTime);
						dirSizeInfo = new DirSizeInfo(v);
						String discPath = resolvePath(dir);
						if (discPath == null) {
							continue;
						}
						FileUtils.walkFilesByAge(new File(discPath), dirSizeInfo, false);
					}
					else if (mode == 3) { // 3 时间内文件
						paths.add(dir);
						v.desc += AppContext.context.getResources().getString(
								R.string.app_trash_scan_in_some_day, v.cleanTime);
						dirSizeInfo = new DirSizeInfo(v);
						String discPath = resolvePath(dir);
						if (discPath == null) {
							continue;
						}
						FileUtils.walkFilesByAge(new File(discPath), dirSizeInfo, true);
					}

					// do not add empty record
					if (dirSizeInfo.totalSize > 0) {
						cacheRecord.addRecord(dirSizeInfo);
					}
				}
				if (cacheRecord.hasItems()) {
					listener.onRecord(cacheRecord);
				}
				if (scanCancelled.get()) {
					break;
				}
			}
		}
		listener.onFinish();
		long finished = System.currentTimeMillis();
	}

	/**
	 * 根据目录的清理状态决定扫描方式：0 不处理，1 整个目录，2 较早的文件，3 时间内的文件
	 */
	private int scanMode(DirInfo dirInfo, boolean force, boolean uninstalled) {
		// Traced cases: not forced, state 1 gives 0, state 2 gives 2, any other state gives 1;
		// forced, state 1 gives 1, state 2 gives 3, any other gives 0. A forced scan therefore
		// takes whole directories only for state 1 and limits state 2 to files within the time
		// window.
		int result = 1;
		int mode = dirInfo.getCleanState(uninstalled);
		if (force) {
			if (mode != 1) {
				result = mode == 2 ? 3 : 0;
			}
		} else if (mode == 1) {
			result = 0;
		} else if (mode == 2) {
			result = 2;
		}
		return result;
	}

	/**
	 * 停止后台同步
	 */
	public void stopBackground() {
		// Only raises the flag; a running sync stops at its next package boundary.
		backgroundCancelled.set(true);
	}

	/**
	 * 在后台同步数据库中的包信息
	 */
	public void resumeBackground() {
		// The flag is cleared before queuing, and the single-thread executor runs this task after
		// anything submitted earlier, such as syncPackagesAsync.
		backgroundCancelled.set(false);
		this.submitOther(new Runnable() {

			@Override
			public void run() {
				// Each early return below leaves the ScanPrefs values unchanged, so the task can
				// simply be queued again later.
				if (backgroundCancelled.get())
					return;
				if (!NetworkUtils.isNetworkAvailable(context))
					return;

				if (!TrashDatabase.hasPackageData(context, "trashinfo.db")) {
					return; // 本地数据库不存在
				}

				if (ScanPrefs.isDirsSynced(context)) {
					return;
				}

				long started = System.currentTimeMillis();
				// The stored value is the pkgId of the last processed package, so a run cut short
				// by stopBackground passes that id on the next run; e.g. ids 5, 6, 7 stopped after
				// 6 store 6.
				int lastScanTime = ScanPrefs.getLastScanTime(context);
				ArrayList<PackageInfo2> pInfos = new TrashDao2(context)
						.getPackagesAfter(lastScanTime);

				// Dirs are marked synced only when the query returns nothing, so a full sync
				// finishes on a later run after the last batch is processed.
				if (pInfos == null || pInfos.size() <= 0) {
					ScanPrefs.setDirsSynced(context, true);
				} else {
					TrashDao2 trash2 = new TrashDao2(context);
					for (PackageInfo2 pInfo : pInfos) {
						if (backgroundCancelled.get())
							break;
						String pkgName = pInfo.pkgName;
						// Installed packages are skipped, but they move lastScanTime too.
						if (!AppManager.getInstance(context).getApps().containsKey(pkgName)) {
							trash2.cachePackage(pkgName, true);
						}
						// Written after every processed package, installed or not, so the
						// watermark moves past packages that were skipped.
						ScanPrefs.setLastScanTime(context, pInfo.pkgId);
					}
				}

				long finished = System.currentTimeMillis();
			}
		});
	}

	public boolean isReady() {
		// Ready means the packaged database exists and both sync steps have completed.
		if (!TrashDatabase.hasPackageData(context, "trashinfo.db")) {
			return false; // 默认数据库不存在
		}

		return ScanPrefs.isPackagesSynced(context) & ScanPrefs.isDirsSynced(context);
	}

	private Future submitOther(Runnable runnable) {
		if (runnable == null) {
			// A null runnable is not submitted and yields a null Future.
			return null;
		}
		if (otherExecutor == null) {
			otherExecutor = Executors.newFixedThreadPool(1, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r);
					// Threads are named so the background sync shows up by name in thread dumps.
					thread.setName("ScanManager thread others");
					return thread;
				}
			});
		}
		return otherExecutor.submit(runnable);
	}

	/**
	 * 将 AppManager 中的已安装应用同步到数据库
	 */
	private synchronized void syncPackages() {
		// Synchronized with the flag check so the scan thread and the executor cannot both run the
		// sync; the second caller sees the flag and returns.
		if (ScanPrefs.isPackagesSynced(context)) {
			return;
		}
		if (!TrashDatabase.hasPackageData(context, "trashinfo.db")) {
			return; // 默认数据库不存在
		}

		long started = System.currentTimeMillis();

		Set<String> pkgNames = AppManager.getInstance(context).getApps().keySet();
		if (pkgNames == null || pkgNames.size() == 0) {
			// 获取不到已安装应用时不设置已同步
			return;
		}

		// 更新到本地
		TrashDao2 tDao2 = new TrashDao2(this.context);
		// Each installed package name is cached with false, unlike the background sync, which
		// passes true for packages not installed.
		for (String pkgName : pkgNames) {
			tDao2.cachePackage(pkgName, false);
		}

		// Set only after every name has been cached, so an exception midway leaves the sync to be
		// redone.
		ScanPrefs.setPackagesSynced(context, true);

		long finished = System.currentTimeMillis();
	}

	/**
	 * 在后台线程同步已安装应用
	 */
	public void syncPackagesAsync() {
		submitOther(new Runnable() {
			@Override
			public void run() {
				syncPackages();
			}
		});
	}

	/**
	 * 将安装成功的包名缓存到本地
	 * 
	 * @param pkgName
	 */
	public void cachePackage(final String pkgName) {
		// Runs on the shared executor, so it is ordered with the other queued database tasks.
		submitOther(new Runnable() {
			@Override
			public void run() {
				new TrashDao2(context).cachePackage(pkgName, false);
			}
		});
	}

	/**
	 * check database version and clear outdated data
	 * 
	 * @return whether local database has been cleared
	 */
	public boolean upgradeDatabase() {
		boolean upgraded = false;
		TrashDao dao = new TrashDao(context);
		// When getMinScanTime is lower than the stored version, all local data is cleared and the
		// three sync prefs are reset, so both sync steps and the watermark (-1) start over.
		if (dao.getMinScanTime() < ScanPrefs.getDbVersion(context)) {
			dao.clearAll();
			ScanPrefs.setPackagesSynced(context, false);
			ScanPrefs.setDirsSynced(context, false);
			ScanPrefs.setLastScanTime(context, -1);
			upgraded = true;
		}
		return upgraded;
	}

	public void runMaintenance() {
		try {
			// upgradeDatabase runs on the calling thread first, so the queued sync tasks see any
			// reset flags; installed packages are queued before the background pull. Any exception
			// ends the sequence silently.
			upgradeDatabase();
			syncPackagesAsync();
			resumeBackground();
		} catch (Exception e) {

		}
	}

	/**
	 * 处理缓存文件夹路径
	 * 
	 * @param discPath
	 *            语句:/3G/dir1/..Android.*\/cache
	 * @return Path 如:/3G/dir1/com.android.library/cache
	 */
	private String resolvePath(String discPath) {
		String path = null;
		// Empty or "/" rules resolve to null; rules without a double slash are appended to the
		// storage root, e.g. "tencent/cache" becomes root + "/tencent/cache".
		if (TextUtils.isEmpty(discPath) || discPath.equals("/")) {
			return path;
		}
		String sdPath = StorageDirs.getRootDirectory().getAbsolutePath();
		if (FileUtils.containsDoubleSlash(discPath)) {
			// arr[0] is a literal parent under the root and arr[1] the regex part; only the first
			// matching directory is returned, further matches are ignored, and a null arr falls
			// through to return null.
			String[] arr = FileUtils.splitDoubleSlash(discPath);
			if (arr != null) {
				String path1 = sdPath + "/" + arr[0] + arr[1];
				String path1NoReg = arr[0];
				if (TextUtils.isEmpty(path1NoReg)) {
					return null;
				}
				// 如果第一个参数不是空，去判断这个路径(不带正则)是否存在，如：/3G/dir1存不存在
				// /3G/dir1/..Android.*/cache 会展开为：/3G/dir1/com.android.library/cache
				File parentFile = new File(sdPath + "/" + path1NoReg);
				ArrayList<String> selectedFiles = new ArrayList<String>();
				if (parentFile.exists()) {
					selectedFiles = findPaths(parentFile, arr[1]);
				}
				if (selectedFiles.size() > 0) {
					return selectedFiles.get(0);
				} else {
					return null;
				}
			}
		} else {
			path = sdPath + "/" + discPath;
		}
		return path;
	}

	/**
	 * 通过转换正则和状态判断
	 * 
	 * @param parentFile
	 * @param regExpression
	 * @return Path 如:/3G/dir1/com.android.library/cache
	 */
	public ArrayList<String> findPaths(File parentFile, String regExpression) {
		// The expression is split on "/", one regex per directory level; an empty expression
		// returns null, otherwise a list that may be empty.
		ArrayList<String> selectedFiles = null;
		if (!TextUtils.isEmpty(regExpression)) {
			ArrayList<String> regExpressArr = FileUtils.split(regExpression, "/");
			selectedFiles = new ArrayList<String>();
			collectMatches(parentFile, regExpressArr, 0, selectedFiles);
		}
		return selectedFiles;
	}

	/**
	 * 通过正则表达获取到的真实路径
	 * 
	 * @param parentFile
	 * @param regExpressArr
	 * @param curIndex
	 * @param selectedFiles
	 *            Path 如:/3G/dir1/com.android.library/cache
	 */
	private void collectMatches(File parentFile,
			ArrayList<String> regExpressArr, int curIndex, ArrayList<String> selectedFiles) {
		// Depth-first: at level curIndex each child directory whose name contains a match (find,
		// not a full match, so "cache" also matches "mycache2") is collected when it is the last
		// segment, otherwise descended into; plain files are ignored.
		File[] chirldrens = parentFile.listFiles();
		try {
			for (File child : chirldrens) {
				String fileName = child.getName();
				if (child.isDirectory()) {
					if (curIndex < regExpressArr.size()) {
						String regExp = regExpressArr.get(curIndex);
						// 判断路径正则通过
						Pattern pattern = Pattern.compile(regExp);
						Matcher matcher = pattern.matcher(fileName);
						if (matcher.find()) {
							if (curIndex == regExpressArr.size() - 1) {
								// 获取实际可用路径
								selectedFiles.add(child.getAbsolutePath());
							} else {
								// 继续进行正则遍历
								File newParent = new File(parentFile, fileName);
								collectMatches(newParent, regExpressArr, curIndex + 1,
										selectedFiles);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as an invalid pattern, empties the shared list, including
			// matches already found in other branches.
			selectedFiles.clear();
		}
	}

	/**
	 * Wi-Fi connect initializes the database, package added caches the name taken from the data
	 * URI, screen off runs maintenance, and screen on pauses the background sync.
	 */
	public void handleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();

			if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
				NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info != null && info.isConnectedOrConnecting()
						&& info.getType() == ConnectivityManager.TYPE_WIFI) {
					// WIFI 连接，初始化数据库
					TrashDbInitializer.getInstance(context).initDatabase();
				}
			} else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				// 新安装应用，缓存包名
				String pkg = intent.getData().getSchemeSpecificPart();
				cachePackage(pkg);
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				// 检查数据库版本，清除过期数据
				// 检查本地 App 列表和数据库一致
				runMaintenance();
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				stopBackground();
			}
		}
	}

	/**
	 * The clean reminder switch in the settings screen; it also allows the screen-off trash scan.
	 */
	public boolean isAutoCleanEnabled() {
		// Defaults to enabled when the preference was never set.
		return PreferenceUtils.getBoolean(context, PreferenceUtils.KEY_SETTING_CLEARUP, true);
	}

	/**
	 * Run again after the rule database was replaced: both sync steps start over.
	 */
	public void refresh() {
		// Resets the same three prefs as upgradeDatabase but keeps the table data; runMaintenance
		// may still clear it if the version check fails.
		ScanPrefs.setPackagesSynced(context, false);
		ScanPrefs.setDirsSynced(context, false);
		ScanPrefs.setLastScanTime(context, -1);
		runMaintenance();
	}

	public void init() {
		TrashDbInitializer.getInstance(context).initDatabase();
	}

	public void start() {
		// 预先加载已安装应用
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				// The instance is discarded; only the side effect of building AppManager early
				// matters.
				AppManager manager = AppManager.getInstance(AppContext.context);
			}
		}, "mobonews_thread_initAppManager");

		// The thread inherits its creator's priority and is raised two steps above it.
		th.setPriority(th.getPriority() + 2);
		th.start();
	}
}
