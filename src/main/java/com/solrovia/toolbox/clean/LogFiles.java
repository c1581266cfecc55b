/*
 * Gathers log file paths into one TrashItem with type value 7, labelled from the file_log string
 * resource.
 */
package com.solrovia.toolbox.clean;

import com.solrovia.commonlib.AppContext;
import com.solrovia.toolbox.R;

import java.util.ArrayList;
import java.util.List;

public class LogFiles extends TrashItem {
	private List<String> files;

	public LogFiles() {
		super(7);
		files = new ArrayList<String>();
		// Reads AppContext.context, so that context must be set before construction.
		label = AppContext.context.getResources().getString(
				R.string.file_log);
	}

	public void addFile(String filepath) {
		// Appends without changing size; the same path added twice is counted twice by
		// getFileCount.
		files.add(filepath);
	}

	public List<String> getFiles() {
		return files;
	}

	public int getFileCount() {
		return files.size();
	}
	
	@Override
	public String toString() {
		return super.toString()+" getFileNum ="+ getFileCount();
	}
}
