/*
 * Finds installed apps that broadcasts can start and reports them one at a time. scanInstalledApps
 * walks the installed-application list and drops this app, any package keyed in the auto-run state
 * map, system apps and disabled apps. It fills a fresh AppInfo through queryBootReceivers, then
 * queryActionReceivers, and passes apps with either kind of receiver to onProgress with a
 * position-based percentage. removeHidden later filters a collected list by the skipped and
 * hasEnabledReceiver flags.
 */
package com.solrovia.toolbox.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.whitelist.ProcessListManager;
import com.solrovia.toolbox.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppScanner {
	private final static String LOG_TAG = "PackageUtil";
	
	public final static String MISSING_APP = "missing-app";
	
	private final static boolean DEBUG = false;
	
	/**
	 * Each action is queried separately and limited to the scanned package; a match on any one of
	 * them counts as an action receiver.
	 */
	private final static String[] ACTION_NAMES = new String[] { 
		"android.net.wifi.WIFI_STATE_CHANGED", //wifi状态改变
		"android.net.conn.CONNECTIVITY_CHANGE", //网络连接改变
		"android.net.wifi.STATE_CHANGE",
		"android.intent.action.MEDIA_EJECT",
		"android.intent.action.USER_PRESENT", 
		"android.intent.action.PHONE_STATE" , 
		"android.intent.action.PACKAGE_ADDED" ,
		"android.intent.action.MEDIA_UNMOUNTED", 
		"android.intent.action.MEDIA_REMOVED" ,
		"android.intent.action.MEDIA_CHECKING" ,
		"android.intent.action.PACKAGE_REPLACED",
		"android.intent.action.NEW_OUTGOING_CALL", //去电
		"android.bluetooth.adapter.action.STATE_CHANGED"

	};
	
	private Context context = null;
	private PackageManager packageManager = null;
	/**
	 * May be null; candidate apps are then still queried for receivers, but nothing is reported,
	 * not even the closing 100.
	 */
	private ScanCallback listener = null; 
	
	public AppScanner(Context context, ScanCallback listener) {
		this.context = context;
		this.packageManager = context.getPackageManager();
		this.listener = listener;
	}
	
	public static boolean isPackageAllowed(String pkg, Context context) {
		
		return true;
	}
	
	public void setListener(ScanCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Disabled receivers are included in the query, so hasBootReceiver is set whenever any
	 * BOOT_COMPLETED receiver is declared. hasEnabledReceiver is set only for one that is enabled
	 * or left at its manifest default. Having no receiver clears both flags, so this must run
	 * before queryActionReceivers, which builds on hasEnabledReceiver.
	 */
	private void queryBootReceivers(AppInfo info) {
		Intent intent = new Intent();
		intent.setPackage(info.packageName);
		intent.setAction(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent,
				PackageManager.GET_DISABLED_COMPONENTS); // get disabled receivers too
	
		if (receivers != null && receivers.size() > 0) {
			for (ResolveInfo r : receivers) {
				int state = packageManager.getComponentEnabledSetting(
						new ComponentName(info.packageName, r.activityInfo.name));
				if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || 
					state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
					info.hasEnabledReceiver = true;
					break;
				}
			}
			info.hasBootReceiver = true;
		} else {
			info.hasEnabledReceiver = false;
			info.hasBootReceiver = false;
		}
	}
	
	/**
	 * Sets hasActionReceiver if any listed action resolves in the package; it may set
	 * hasEnabledReceiver but never clears it. Once that flag is true, the first matching action
	 * ends the loop, because hasActionReceiver is already settled.
	 */
	private void queryActionReceivers(AppInfo info) {
		boolean hasActionReceiver = false;
		
		for (int i = 0; i < ACTION_NAMES.length; i++) {
			Intent intent = new Intent();
			intent.setPackage(info.packageName);
			intent.setAction(ACTION_NAMES[i]);
			List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent,
					PackageManager.GET_DISABLED_COMPONENTS); // get disabled receivers too
		
			if (receivers != null && receivers.size() > 0) {
				hasActionReceiver = true;
				// an enabled receiver is already known, no need to look further
				if (info.hasEnabledReceiver) {
					break;
				}
				for (ResolveInfo r : receivers) {
					int state = packageManager.getComponentEnabledSetting(
							new ComponentName(info.packageName, r.activityInfo.name));
					if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || 
							state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
						info.hasEnabledReceiver = true;
						break;
					}
				}
			}
		}
		
		info.hasActionReceiver = hasActionReceiver;
	}
	
	/**
	 * 扫描安装的程序中可被广播自动启动的应用，并通知监听者
	 * @param getDetails whether to load the label and icon of each app
	 */
	public void scanInstalledApps(boolean getDetails) {
    	// A package present as a key is left out, whatever its value.
    	Map<?, ?> restrictedMap = ProcessListManager.getInstance(context).getAutoRunStates();
    	
		final PackageManager pm = context.getPackageManager();
		final List<ApplicationInfo> packages = AppInfoUtils.getInstalledApplications(context, 0);
		int progress = 0;
		
		if (packages != null && packages.size() > 0) {
			final int numApps = packages.size();
			for (int i = 0; i < numApps; i++) {
				ApplicationInfo applicationInfo = packages.get(i);
				
				if (context.getPackageName().equals(applicationInfo.packageName)) continue;
				
				if (restrictedMap.containsKey(applicationInfo.packageName)) continue;
				
				String packageName = applicationInfo.packageName;
				String sourceDir = applicationInfo.sourceDir;//apk路径
				
				boolean isSystem = PackageUtils.isSystemFlag(applicationInfo.flags);
				
				// Short-circuits, so isAppEnabled is asked only about non-system apps.
				boolean isEnabled = !isSystem && isAppEnabled(pm, packageName);
				
				if (isEnabled && sourceDir != null) {
					AppInfo appInfo = new AppInfo();
					appInfo.packageName = packageName;
					queryBootReceivers(appInfo);
					queryActionReceivers(appInfo);
					
					// Apps with neither kind of receiver are dropped without a report and do not
					// move progress.
					if (!appInfo.hasActionReceiver && !appInfo.hasBootReceiver) continue;
					if (listener == null) continue;
					
					if (getDetails) {
						// 获取应用名称和图标
						try {
							appInfo.label = applicationInfo.loadLabel(pm).toString();
							appInfo.icon = applicationInfo.loadIcon(pm);
						} catch (Exception e) {
							//ignore
						} catch (OutOfMemoryError e) {
							//ignore
						}
						// Also reached when loading threw, since the icon then stays unset.
						if (appInfo.icon == null) {
							appInfo.icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
						}
					}
					
					// 检查是否其被设置为跳过自启动
					appInfo.skipped = isPackageAllowed(appInfo.packageName, context);
					
					// Integer percent of list position, not of reported apps: with 8 packages and
					// i = 2 it is 3 * 100 / 8 = 37.
					progress = (i + 1) * 100 / numApps;
					
					listener.onProgress(appInfo, progress);

				}
			}
		}
		
		// Make sure the progress reaches 100%, because not every app is reported
    	if (progress != 100 && listener != null) {
    		// Fires when the last listed package was filtered out or nothing was reported, so
    		// listeners must accept a null info.
    		listener.onProgress(null, 100);
    	}
	}
	
	/**
	 * Check whether the selected app is enabled
	 */
	public static boolean isAppEnabled(PackageManager pm, String packageName) {
		// An enabled or default setting counts as enabled; a package name unknown to the package
		// manager throws IllegalArgumentException and yields false.
		boolean appStatus = false;
		try {
			int state = pm.getApplicationEnabledSetting(packageName);
			if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
				appStatus = true;
			}
		} catch (IllegalArgumentException e) {
			// ignore as package doesn't exist
			appStatus = false;
		}
		
		return appStatus;
	}

	public void pruneItems(ArrayList<AppInfo> items) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (!isExcluded(items.get(i))) {
					break;
				}
			}
		}
	}
	
	private boolean isExcluded(AppInfo info) {
		
		return false;
	}
	
	/**
	 * A null info counts as skipped.
	 */
	public boolean isSkipped(AppInfo info) {
		return info == null || isExcluded(info);
	}
	
	/**
	 * Removes skipped apps and apps without an enabled receiver from the list,
	 * then prunes the remaining items.
	 */
	public void removeHidden(ArrayList<AppInfo> items) {
		// Stepping i back after a removal re-checks the element that shifted into the freed slot:
		// in [A, B, C] with A and B hidden, removing A moves B to index 0, which is checked next.
		// Elements must be non-null.
		for (int i = 0; i < items.size(); i++) {
			AppInfo item = items.get(i);
			if (item.skipped || !item.hasEnabledReceiver) {
				items.remove(i);
				i--;
			}
		}
		pruneItems(items);
	}

}
