/*
 * Lists files larger than 10 MiB under the storage root using the native scanner, and reports each
 * file that is not an APK as an unchecked MiscItem.
 */
package com.solrovia.toolbox.task;

import android.content.Context;

import com.solrovia.toolbox.clean.MiscItem;
import com.solrovia.toolbox.utils.FileScanner;
import com.solrovia.toolbox.utils.NativeFileScanner;
import com.solrovia.toolbox.utils.StorageDirs;

import java.util.ArrayList;

public class LargeFileScanner extends ScanProcessor
{
	public LargeFileScanner(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 5;
	}

	private void scanLargeFiles() {
		String rootPath = StorageDirs.getRootDirectory().getAbsolutePath();
		reportItemProgress(0, rootPath);
		ArrayList<FileScanner.FileItem> files = new ArrayList<FileScanner.FileItem>();
		try {
			// The threshold is 10 * 1024 * 1024 = 10485760 bytes; without the native library the
			// scan returns, and finish then comes from the base runner unless cancelled.
			files = NativeFileScanner.getFileListSizeLarger(rootPath, 10 * 1024 * 1024);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			return;
		}
		int count = files != null ? files.size() : 0;
		if (count == 0) {
			finish();
			return;
		}
		int i = 0;
		for (FileScanner.FileItem file : files) {
			if (cancelled) return;
			i++;
			// Progress counts every file, APKs included, so the 3rd of 8 gives 300 / 8 = 37.
			reportItemProgress(i * 100 / count, file.getName());
			if (file.getName().endsWith(".apk")) continue;
			MiscItem mItem = new MiscItem();
			mItem.size = file.getSize();
			mItem.path = file.getPath();
			mItem.label = file.getName();
			mItem.checked = false;
			reportItem(mItem);
		}
	}

	@Override
	public void scan() {
		if (!cancelled) {
			scanLargeFiles();
		}
	}

}
