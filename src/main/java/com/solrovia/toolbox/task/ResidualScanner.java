/*
 * Gathers the files of every existing thumbnail directory on external storage into one
 * ThumbnailFiles item and reports it, unchecked, once all directories have been walked.
 */
package com.solrovia.toolbox.task;

import android.content.Context;

import com.solrovia.toolbox.clean.ThumbnailFiles;
import com.solrovia.toolbox.utils.FileScanner;
import com.solrovia.toolbox.utils.NativeFileScanner;
import com.solrovia.toolbox.utils.PathTokens;
import com.solrovia.toolbox.utils.ToolboxConstants;

import java.io.File;
import java.util.ArrayList;

public class ResidualScanner extends ScanProcessor
{

	public ResidualScanner(Context context) {
		super(context);
	}

	public void scanResidues() {
		if (!cancelled) {
			ThumbnailFiles mItem = new ThumbnailFiles();
			mItem.checked = false;
			if(PathTokens.hasExternalStorage()){
				int k = 0;
				int mSize = ToolboxConstants.THUMBNAIL_DIRS.length;
				for (String dir : ToolboxConstants.THUMBNAIL_DIRS) {
					k++;
					// Progress steps by directory, so the 2nd of 4 gives 50, and each file inside
					// that directory repeats the same value.
					int progress = 100 * k / mSize;
					String thumPath = PathTokens.getExternalStoragePath() + dir;
					reportItemProgress(progress, thumPath);
					File file = new File(thumPath);
					if (!file.exists()) {
						continue;
					}
					try {
						ArrayList<FileScanner.FileItem> list = NativeFileScanner.getFileList(thumPath);
						if (list != null) {
							for (FileScanner.FileItem fileItem : list) {
								if (cancelled) {
									break;
								}
								reportItemProgress(progress, fileItem.getPath());
								// The item's path ends up as the last directory that held files.
								mItem.path = thumPath;
								mItem.addItem(fileItem);
							}
						}
					} catch (UnsatisfiedLinkError e) {
						// Without the native library the walk stops, but files found so far are
						// still reported.
						e.printStackTrace();
						break;
					}
				}
				// If no external storage is present, nothing is reported.
				reportItem(mItem);
			}
		}
	}

	@Override
	public int getType() {
		return 10;
	}

	@Override
	public void scan() {
		scanResidues();
		
	}

}
