/*
 * Gathers broadcast-startable apps by acting as the callback of a CollectingAppScanner. countApps
 * and loadApps each replace the list and then run a scan without labels or icons. The scan calls
 * onProgress synchronously, so the list is complete when scanInstalledApps returns. loadApps then
 * filters it once more through removeHidden.
 */
package com.solrovia.toolbox.d.a;

import android.content.Context;

import com.solrovia.toolbox.d.AppInfo;

import java.util.ArrayList;

public class AppCollector implements CollectCallback {
	private Context context = null;
	private ArrayList<AppInfo> apps = null;
	
	public AppCollector(Context context) {
		this.context = context;
	}
	
	public int countApps() {
		apps = new ArrayList<AppInfo>();
		CollectingAppScanner scanner = new CollectingAppScanner(context, this);
		scanner.scanInstalledApps(false);
		
		return apps.size();
	}
	
	public void loadApps() {
		apps = new ArrayList<AppInfo>();
		CollectingAppScanner scanner = new CollectingAppScanner(context, this);
		scanner.scanInstalledApps(false);
		if (apps.size() > 0) {
			scanner.removeHidden(apps);
		}
	}
	
	@Override
	public void onProgress(AppInfo info, int progress) {
		// Drops the closing null report, and any app that is skipped or has no enabled receiver.
		if (info != null && info.hasEnabledReceiver && !info.skipped) {
			apps.add(info);
		}
	}

	@Override
	public void onAppSkipped(AppInfo info) {
		
	}

	@Override
	public void onAppFound(AppInfo info) {
		
	}
}
