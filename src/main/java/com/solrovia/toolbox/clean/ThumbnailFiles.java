/*
 * Gathers thumbnail file paths into one TrashItem with type value 10, labelled from the
 * file_thumbnail string resource.
 */
package com.solrovia.toolbox.clean;

import com.solrovia.commonlib.AppContext;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.utils.FileScanner;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailFiles extends TrashItem {
	private List<String> files;

	public ThumbnailFiles() {
		super(10);
		files = new ArrayList<String>();
		// Reads AppContext.context, so that context must be set before construction.
		label = AppContext.context.getResources().getString(
				R.string.file_thumbnail);
	}

	public void addItem(FileScanner.FileItem fItem) {
		// A null fItem throws here; each call, repeats included, appends the path and adds the
		// item's size to size.
		files.add(fItem.getPath());
		size += fItem.getSize();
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
