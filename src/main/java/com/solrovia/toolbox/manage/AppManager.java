/*
 * Keeps an in-memory index of installed packages, except this app's own, as AppEntry objects held
 * in two maps: one by package name and one by each entry's unique key. The singleton's constructor
 * registers one receiver on the application context for package and screen broadcasts, then fills
 * both maps through refresh. The receiver keeps the maps in step: installs add an entry, and
 * uninstalls remove it and start a leftover scan unless the package is being replaced. Screen
 * events are passed on to CacheMonitor and TrashCleaner.
 */
package com.solrovia.toolbox.manage;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.format.Formatter;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.TrashCleaner;
import com.solrovia.toolbox.trash3.CacheMonitor;
import com.solrovia.toolbox.utils.TrashScanTask;
import com.solrovia.toolbox.clean.AppEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppManager {
	public final static String TAG = AppManager.class.getSimpleName();
	private final static boolean DEBUG = false;

	/**
	 * Created lazily by getInstance under a class-level lock, so only one set of maps and one
	 * receiver registration exist per process.
	 */
	private static AppManager instance = null;
	private Context context = null;
	/**
	 * appsByPackage and appsByKey hold the same AppEntry objects; concurrent maps let the receiver
	 * change them while other threads read or iterate.
	 */
	private ConcurrentHashMap<String, AppEntry> appsByPackage = null;
	private ConcurrentHashMap<String, AppEntry> appsByKey = null;

	private PackageReceiver packageReceiver = null;

	public class PackageReceiver extends BroadcastReceiver {
		/**
		 * Package-changed and package-replaced broadcasts also reach here but match no branch, so
		 * they leave the maps unchanged.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				// 程序安装后，加入到列表中
				String package_name = intent.getData()
						.getSchemeSpecificPart();

				// getAppInfo returns null when no package info can be found; such an install is
				// simply not recorded. During an update the system sends a removal and then an
				// add, so the entry is dropped and then rebuilt.
				AppEntry entry = getAppInfo(context, package_name);

				if (entry != null) {
					appsByKey.put(entry.getUniqueKey(), entry);
					appsByPackage.put(package_name, entry);
				}
			} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
				// 程序卸载后，删除列表中的应用
				String package_name = intent.getData()
						.getSchemeSpecificPart();

				// The entry is read before removal because its unique key is needed to clear the
				// second map; an unknown package only touches the package map.
				AppEntry app = appsByPackage.get(package_name);

				appsByPackage.remove(package_name);
				
				if(app != null){
					appsByKey.remove(app.getUniqueKey());
				}
				// An uninstall (not an update) looks for the app's leftovers; found ones open the
				// leftover popup.
				if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
					new TrashScanTask(AppManager.this.context).scanPath(package_name);
				}
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)
					|| action.equals(Intent.ACTION_SCREEN_ON)
					|| action.equals(Intent.ACTION_USER_PRESENT)) {
				// 屏幕状态变化时，通知缓存监控和垃圾清理
				CacheMonitor.getInstance(AppManager.this.context).handleIntent(
						intent);
				TrashCleaner.getInstance(AppManager.this.context)
						.handleIntent(intent);
			}
		}
	};

	private AppManager(Context context) {
		// The application context is kept because this singleton and its receiver live far longer
		// than whatever context the first caller passes in.
		this.context = context.getApplicationContext();

		appsByPackage = new ConcurrentHashMap<String, AppEntry>();
		appsByKey = new ConcurrentHashMap<String, AppEntry>();

		packageReceiver = new PackageReceiver();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry a package: data URI, so the filter must declare that scheme to
		// match them.
		intentFilter.addDataScheme("package");

		// Screen broadcasts carry no data, so they need a separate filter without a data scheme;
		// the package filter would not match them.
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_USER_PRESENT);

		// Registration failures are swallowed; the maps are still filled by refresh, but they then
		// never follow later installs.
		try {
			this.context.registerReceiver(packageReceiver, intentFilter);
			this.context.registerReceiver(packageReceiver, screenFilter);
		} catch (Exception ex) {
		}

		refresh();
	}

	/**
	 * The context argument matters only on the first call; later calls return the existing
	 * instance and ignore it.
	 */
	public static AppManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AppManager.class) {
				if (instance == null) {
					instance = new AppManager(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Returns the live map itself, so callers see the receiver's later additions and removals.
	 */
	public ConcurrentHashMap<String, AppEntry> getApps() {
		return appsByPackage;
	}

	/**
	 * Builds two new maps and swaps them in at the end, so readers never see a half-filled map
	 * through these fields.
	 */
	private void refresh() {
		System.currentTimeMillis();
		List<PackageInfo> appList = getUserPackages(context);

		ConcurrentHashMap<String, AppEntry> apps = new ConcurrentHashMap<String, AppEntry>();
		ConcurrentHashMap<String, AppEntry> key2Apps = new ConcurrentHashMap<String, AppEntry>();

		for (PackageInfo packageInfo : appList) {
			AppEntry app = new AppEntry();
			app.setVersionName(packageInfo.versionName);
			app.setVersionCode(packageInfo.versionCode);

			// Selected marks apps installed on external storage.
			boolean selected = packageInfo.applicationInfo != null
					&& (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
			app.setSelected(selected);

			app.setPackageName(packageInfo.packageName);
			fillAppInfo(context, packageInfo, app);

			// The updated-system flag is tested first, so an app carrying both flags takes that
			// branch and is also hidden. When applicationInfo is null, AppEntry's defaults are
			// left in place.
			if (packageInfo.applicationInfo != null) {
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
					app.setChecked(true);
					app.setHidden(true);
				} else if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
					app.setChecked(true);
				} else {
					app.setChecked(false);
				}

			}

			// If two packages share a unique key, the later one overwrites the earlier one in
			// key2Apps only.
			apps.put(app.getPackageName(), app);
			key2Apps.put(app.getUniqueKey(), app);
		}

		this.appsByPackage = apps;
		this.appsByKey = key2Apps;
	}

	/**
	 * System packages are kept; the only package removed is the caller's own, compared
	 * case-insensitively.
	 */
	public static List<PackageInfo> getUserPackages(Context context) {
		List<PackageInfo> packages = getInstalledPackages(context, 0);
		List<PackageInfo> applist = new ArrayList<PackageInfo>();
		for (PackageInfo packageInfo : packages) {
			boolean isSystem = true;
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				isSystem = true;
			} else {
				isSystem = false;
			}

			if (!packageInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
				applist.add(packageInfo);
			}

		}
		return applist;
	}

	/**
	 * Any Throwable from the package manager yields an empty list, so callers never receive null.
	 */
	public static List<PackageInfo> getInstalledPackages(Context context,
			int flag) {
		List<PackageInfo> packages = null;

		try {
			packages = context.getPackageManager().getInstalledPackages(flag);
		} catch (Throwable e) {
		}

		if (packages == null) {
			packages = new ArrayList<PackageInfo>();
		}

		return packages;
	}

	/**
	 * Size and modification time come from the APK at publicSourceDir; the file calls return 0
	 * when the file is missing or unreadable.
	 */
	public void fillAppInfo(Context context, PackageInfo packageInfo,
			AppEntry app) {
		String path = packageInfo.applicationInfo.publicSourceDir;

		File file = new File(path);
		long size = file.length();
		long lastModified = file.lastModified();

		app.setExtra(Formatter.formatFileSize(context, size));
		app.setLastModified(lastModified);
		app.setDesc(path);
		app.setSize(size);
	}

	/**
	 * Returns entries whose isRemovable is true, or an empty list when there are none; null only
	 * if appsByKey is null.
	 */
	public List<AppEntry> getMarkedApps() {
		List<AppEntry> markApps = null;

		if (appsByKey != null) {
			markApps = new ArrayList<AppEntry>();
			for (AppEntry app : appsByKey.values()) {
				if (app.isRemovable()) {
					markApps.add(app);
				}
			}
		}

		return markApps;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static AppEntry getAppInfo(Context context, String packageName) {
		PackageInfo packgeInfo = AppInfoUtils.getPackageInfo(context, packageName);

		if (packgeInfo == null) {
			return null;
		}

		AppEntry info = new AppEntry();

		ApplicationInfo applicationInfo = packgeInfo.applicationInfo;

		if (applicationInfo != null) {
			if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				info.setChecked(true);
			} else {
				info.setChecked(false);
			}

		} else {
			info.setChecked(false);
		}

		info.setPackageName(packgeInfo.packageName);

		if (applicationInfo != null)
			info.setLabel(String.valueOf(applicationInfo.loadLabel(context
					.getPackageManager())));

		info.setVersionName(packgeInfo.versionName);
		info.setVersionCode(packgeInfo.versionCode);

		if (applicationInfo != null)
			info.setSelected((applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0);
		else
			info.setSelected(false);

		String path = packgeInfo.applicationInfo.publicSourceDir;

		File file = new File(path);
		long size = file.length();
		long lastModified = file.lastModified();

		info.setExtra(Formatter.formatFileSize(context, size));
		info.setLastModified(lastModified);
		info.setDesc(path);
		info.setSize(size);

		return info;
	}

}
