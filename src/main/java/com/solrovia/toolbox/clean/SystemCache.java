/*
 * An AppTrash with type value 6 holding cache files.
 */
package com.solrovia.toolbox.clean;

import java.util.ArrayList;

public class SystemCache extends AppTrash {
	public boolean systemCache;

	public ArrayList<CacheFile> cacheFiles;

	public SystemCache() {
		super(6);
		systemCache = false;
		cacheFiles = null;
	}

	public void addCacheFile(CacheFile cacheFile) {
		// The list is created lazily, so cacheFiles stays null until the first call, even one
		// given null.
		if (cacheFiles == null)
			cacheFiles = new ArrayList<CacheFile>();

		if (null != cacheFile) {
			cacheFiles.add(cacheFile);
			// size grows by each added file's size.
			size += cacheFile.size;
		}
	}
	
	@Override
	public String toString() {
		return super.toString() + " mIsSystemCache =" + systemCache;
	}

}
