package com.solrovia.toolbox.manage;

/**
 * Progress of a process clean: the number of processes, each one killed, then the memory freed.
 */
public interface CleanCallback {
	void onProgressValue(int value);

	void onDetail(String title, String message);

	void onMessage(String message);
}
