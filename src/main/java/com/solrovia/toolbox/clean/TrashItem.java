package com.solrovia.toolbox.clean;

import java.io.Serializable;

/**
 * One entry found by a scan. The type tells which scanner made it (0 process, 1 cache file,
 * 2 leftover, 3/4 apk, 5 large or listed file, 6 app cache, 7 log, 8 empty, 9 temp, 10 thumbnail,
 * 11 leftover dir).
 */
public class TrashItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int type;

	public long size;
	public String label;
	public String path;
	public String iconUrl;
	public String appKey;

	public boolean checked;
	public boolean partialSelected;
	public boolean suggested;
	public boolean cleaned;
	public boolean expanded;
	public boolean enabled = true;
	public boolean removable = true;
	public boolean locked;
	public boolean installed;

	public TrashItem(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return "TrashItem : mType =" + type + " mLabel =" + label + " mPath =" + path + " mSize =" + size;
	}
}
