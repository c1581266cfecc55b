package com.solrovia.toolbox.clean;

import com.solrovia.toolbox.callback.ScanCallback;

import java.util.List;

/**
 * Callbacks around a scan; onScanFinished delivers the status and the items found.
 */
public interface ScanListener{
	public void onScanStart();
	public void onScanFinished(ScanCallback status,List<TrashItem> items);
}
