package com.solrovia.toolbox.clean;

import com.solrovia.toolbox.callback.ProgressCallback;

/**
 * Callbacks around a clean; the finish call receives the progress callback.
 */
public interface CleanListener {
	public void onCleanStart();

	public void onCleanFinished(ProgressCallback callback);
}
