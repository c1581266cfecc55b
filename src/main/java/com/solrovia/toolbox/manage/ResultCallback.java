/*
 * Callback that reports percent progress and a final Bundle result.
 */
package com.solrovia.toolbox.manage;

import android.os.Bundle;

public abstract interface ResultCallback {
	/**
	 * 显示进度
	 */
	void onProgress(int percent);

	/**
	 * 返回结果
	 */
	void onResult(Bundle body);
}
