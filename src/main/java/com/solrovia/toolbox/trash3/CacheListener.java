package com.solrovia.toolbox.trash3;

import com.solrovia.toolbox.trash.model.CacheRecord;

/**
 * Receives a CacheMonitor scan: its start, progress in percent with the package being scanned,
 * each package record found, then its end.
 */
public interface CacheListener {
	void onStart();

	void onProgress(int progress, String packageName);

	void onRecord(CacheRecord record);

	void onFinish();
}
