/*
 * Gathers temporary file paths into one TrashItem with type value 9, labelled from the file_temp
 * string resource.
 */
package com.solrovia.toolbox.clean;

import com.solrovia.commonlib.AppContext;
import com.solrovia.toolbox.R;

import java.util.ArrayList;
import java.util.List;

public class TempFiles extends TrashItem {
	private List<String> files;

	public TempFiles() {
		super(9);
		files = new ArrayList<String>();
		// Reads AppContext.context, so that context must be set before construction.
		label = AppContext.context.getResources().getString(
				R.string.file_temp);
	}

	public void addFile(String filepath) {
		// Only records the path; size is left unchanged and repeats are kept.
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
