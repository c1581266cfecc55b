/*
 * Receives scan results; only onProgress is called, with a null info at the end.
 */
package com.solrovia.toolbox.d;

public interface ScanCallback {
	public abstract void onProgress(AppInfo info, int progress);
	public abstract void onAppSkipped(AppInfo info);
	public abstract void onAppFound(AppInfo info);
}
