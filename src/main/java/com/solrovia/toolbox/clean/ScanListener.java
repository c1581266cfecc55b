package com.solrovia.toolbox.clean;

import com.solrovia.toolbox.callback.ScanCallback;

import java.util.List;

/**
 * Starts cleaning the given items, reporting each one to the callback, or cancels it.
 */
public interface ScanListener{
	public void cancelClean();
	public void startClean(ScanCallback callback,List<TrashItem> items);
}
