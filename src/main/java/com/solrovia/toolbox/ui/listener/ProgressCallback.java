package com.solrovia.toolbox.ui.listener;

/**
 * Follows a running number animation.
 */
public interface ProgressCallback {
	void onTick(long value);

	void onFinish();

	void onCancel();
}
