package com.solrovia.toolbox.clean;

import com.solrovia.toolbox.callback.ProgressCallback;

/**
 * Starts a scan that reports to the given progress callback, or cancels it.
 */
public interface CleanListener {
	public void cancelScan();

	public void startScan(ProgressCallback callback);
}
