package com.solrovia.toolbox.trash.model;

/**
 * A pkginfo row: the package, its short name and the ";"-joined ids of its trash directories.
 */
public class PackageInfo2 {
	public int pkgId = -1;
	public String pkgName;
	public String sName;
	public String dirIds;
	public long scanTime;
}
