package com.solrovia.toolbox.manage;

import android.content.Context;
import android.os.Bundle;

/**
 * Background check behind the "recommend optimize" score item. It reports one result code; 0 means
 * nothing is recommended.
 */
public class RecommendScanThread extends Thread {

	public interface ScanCallback {
		void onScanResult(int script, Bundle extraData);
	}

	private final ScanCallback callback;

	public RecommendScanThread(Context context, ScanCallback callback) {
		super("mobonews_thread_recommendScan");
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onScanResult(0, new Bundle());
		}
	}
}
