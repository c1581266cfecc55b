/*
 * Describes one app's processes for a sectioned list: package name, label, pids, components,
 * memory size and flags. The update methods fill it from a PackageInfo and either a running
 * process or a running service; the combined variants first set the running flag, then the label,
 * app key and system flag. updateStatus then chooses checked from the ProcessListManager state,
 * with the whitelist deciding the default. For the adapters it gives the first pid as stable id
 * and uses level as both item count and state.
 */
package com.solrovia.toolbox.clean;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.ui.PartitionedAdapter;
import com.solrovia.toolbox.ui.SectionedListAdapter;
import com.solrovia.toolbox.utils.PackageUtils;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessItem extends TrashItem implements PartitionedAdapter.ItemIdProvider,SectionedListAdapter.SectionItem,Serializable{
	private static final long serialVersionUID = 7812261183770300071L;
	public String packageName;
	public boolean running;
	public boolean system;
	/**
	 * addPid keeps this list free of duplicates; adding directly skips that check.
	 */
	public ArrayList<Integer> pids = new ArrayList<Integer>();
	public ArrayList<ComponentName> components = new ArrayList<ComponentName>();
	public long memorySize;
	public boolean important;
	public String icon;
	public boolean killable = false;
	public int flags = 0;
	public boolean disabled = false;
	
	/**
	 * Written by setState and returned by getItemCount.
	 */
	public int level = 0;

	/**
	 * Set by updateStatus from the whitelist check.
	 */
	public boolean safe = false;
	
	public ProcessItem() {
		super(0);
	}
	
	public boolean isValid(){
		// updateFromProcess and updateFromService do not set label, so they alone do not make an
		// item valid.
		return packageName!=null && label!=null;
	}
	
	// Filled from the end, so the result is in reverse insertion order
	public int[] getPids() {
		int[] pids = new int[this.pids.size()];
		int index = this.pids.size();
		for (int pid : this.pids) {
			// Pids added as 10, 20, 30 come out as [30, 20, 10].
			pids[--index] = pid;
		}
		return pids;
	}
	
	public void addPid(int pid) {
		// contains compares boxed Integers by value, with a linear scan.
		if(!this.pids.contains(pid)) {
			this.pids.add(pid);
		}
	}
	
	public void updateFromProcess(String packageName, ActivityManager.RunningAppProcessInfo runningInfo) {
		this.packageName = packageName;
		// Only the importance range from IMPORTANCE_FOREGROUND to IMPORTANCE_VISIBLE, both
		// included, counts as running.
		running = (runningInfo.importance>=ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
				runningInfo.importance<=ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
	}
	
	public void updateFromPackage(PackageManager pm, PackageInfo pkgInfo) {
		packageName = pkgInfo.packageName;
		ApplicationInfo appInfo = pkgInfo.applicationInfo;
		label = appInfo.loadLabel(pm).toString();
		// The key comes from AppInfoUtils using package name and versionCode, so each version of a
		// package gets its own key.
		appKey = AppInfoUtils.buildAppKey(pkgInfo.packageName, pkgInfo.versionCode);
		system = PackageUtils.isSystemFlag(appInfo.flags);
	}
	
	public void updateFromPackageAndProcess(PackageManager pm, PackageInfo pkgInfo,
			ActivityManager.RunningAppProcessInfo runningInfo) {
		// Sets packageName and running; the lines after repeat the label, key and system steps of
		// updateFromPackage.
		updateFromProcess(pkgInfo.packageName, runningInfo);
		final ApplicationInfo appInfo = pkgInfo.applicationInfo;
		label = appInfo.loadLabel(pm).toString();
		appKey = AppInfoUtils.buildAppKey(pkgInfo.packageName, pkgInfo.versionCode);
		system = PackageUtils.isSystemFlag(appInfo.flags);
	}
	
	public void updateFromService(String packageName, ActivityManager.RunningServiceInfo runningInfo) {
		this.packageName = packageName;
		// Running simply mirrors the service's foreground flag.
		running = runningInfo.foreground;
	}
	
	public void updateFromPackageAndService(PackageManager pm, PackageInfo pkgInfo,
			ActivityManager.RunningServiceInfo runningInfo) {
		updateFromService(pkgInfo.packageName, runningInfo);
		final ApplicationInfo appInfo = pkgInfo.applicationInfo;
		label = appInfo.loadLabel(pm).toString();
		appKey = AppInfoUtils.buildAppKey(pkgInfo.packageName, pkgInfo.versionCode);
		system = PackageUtils.isSystemFlag(appInfo.flags);
	}
	
	/**
	 * Reads packageName and system, so call it after one of the update methods.
	 */
	public void updateStatus(Context ctx,ProcessListManager tracker) {
		int state = tracker.getState(packageName);
		// safe is computed for every state, even when the tracker state decides checked.
		safe = ProcessListManager.isWhitelisted(ctx, packageName, system);
		// An explicit protected or killable state overrides the whitelist; any other state checks
		// the item only when it is not whitelisted.
		if (state == ProcessListManager.TYPE_PROTECTED) {
			checked = false;
		} else if (state == ProcessListManager.TYPE_KILLABLE) {
			checked = true;
		} else {
			checked = !safe;
		}
	}
	
	@Override
	public long getStableId() {
		if(pids.size()>0) {
			// Uses the first pid added, which is the last element of getPids().
			return pids.get(0);
		}
		// -1 when no pid has been added.
		return -1;
	}

	public String toString(){
		return super.toString()+packageName+"("+label+")"+level;
	}

	@Override
	public int getItemCount() {
		return level;
	}

	@Override
	public void setState(int state) {
		level = state;
	}

	@Override
	public boolean isExpandable() {
		// Disabled items cannot be expanded.
		return !disabled;
	}

}
