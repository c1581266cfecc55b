package com.solrovia.toolbox.trash.model;

import java.util.ArrayList;

/**
 * The trash directories found for one package, with their total size.
 */
public class CacheRecord {
	public String packageName;
	public String label;
	public boolean uninstalled;
	public long size;
	public ArrayList<DirSizeInfo> dirs = new ArrayList<DirSizeInfo>();

	public CacheRecord(PackageInfo2 info) {
		packageName = info.pkgName;
		label = info.sName;
	}

	public void addRecord(DirSizeInfo dir) {
		dirs.add(dir);
		size += dir.totalSize;
	}

	public boolean hasItems() {
		return !dirs.isEmpty();
	}
}
