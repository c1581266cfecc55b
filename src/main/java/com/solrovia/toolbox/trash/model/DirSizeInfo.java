/*
 * Collects the file paths found for one directory rule and keeps a running byte total, copying the
 * rule's directory, description and cleanTime from a DirInfo.
 */
package com.solrovia.toolbox.trash.model;

import java.util.ArrayList;

public class DirSizeInfo {
	
	public String fullDir;
	public int cleanTime;
	public ArrayList<String> paths = new ArrayList<String>();
	public long totalSize;
	public String desc;
	
	public DirSizeInfo() {
	}
	/**
	 * A null DirInfo leaves every field at its default and still gives a usable, empty collector.
	 */
	public DirSizeInfo(DirInfo dirInfo) {
		if(dirInfo != null){
		fullDir = dirInfo.fullDir;
		desc = dirInfo.desc;
		cleanTime = dirInfo.cleanTime;
		}
	}
	/**
	 * Paths are not checked for duplicates, so adding the same path twice counts its size twice;
	 * adding sizes 100 and 250 makes totalSize 350.
	 */
	public void addPath(String path, long size) {
		paths.add(path);
		totalSize += size;
	}
	@Override
	public String toString(){
		return "DirInfo : mFullDir = mCleantime ="
				+ cleanTime +" mDesc =" + desc + " mSize ="+totalSize;
	}
}
