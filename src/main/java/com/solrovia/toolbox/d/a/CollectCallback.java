/*
 * Callback that CollectingAppScanner reports to; only onProgress is invoked, with a final null
 * info.
 */
package com.solrovia.toolbox.d.a;

import com.solrovia.toolbox.d.AppInfo;

public interface CollectCallback {
	public abstract void onProgress(AppInfo info, int progress);
	public abstract void onAppSkipped(AppInfo info);
	public abstract void onAppFound(AppInfo info);
}
