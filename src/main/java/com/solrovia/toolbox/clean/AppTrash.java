/*
 * Groups an app's trash directories under one package name.
 */
package com.solrovia.toolbox.clean;

import java.util.ArrayList;

public class AppTrash extends TrashItem{
	public String packageName;
	public ArrayList<AppTrashDir> dirs;
	public AppTrash(int trashType) {
		super(trashType);
		packageName = "";
		dirs = new ArrayList<AppTrashDir>();
	}
	
	public void addDir(AppTrashDir dir){
		// A null dir is ignored; size only grows, so lowering it needs a direct write.
		if(null != dir){
			dirs.add(dir);
			size += dir.size;
		}
	}
	
	@Override
	public String toString() {
		return "AppTrash: mPackageName ="+ packageName + super.toString();
	}
}
