/*
 * Mirrors one dirinfo row, plus descId and extraId, which TrashDao does not store. getCleanState
 * picks cleanTime or cleanTimeUninstall depending on whether the owner exists and maps that value
 * to one of three states.
 */
package com.solrovia.toolbox.trash.model;

public class DirInfo {

	public long dirId = -1;
	public String fullDir;
	public int cleanTime;
	public int cleanTimeUninstall;
	public String desc;
	public static final int STATE_CLEAN = 0;
	public static final int STATE_UNKNOWN = 1;
	public static final int STATE_DIRTY = 2;
	public int descId = -1;
	public int extraId = -1;
	public int getCleanState(boolean exist){
		int index;
		if(exist){
			index = cleanTime;
		}else{
			index = cleanTimeUninstall;
		}
		// 65535 maps to STATE_UNKNOWN, 0 to STATE_CLEAN and any other value to STATE_DIRTY; for
		// example, exist=false with cleanTimeUninstall 7 gives STATE_DIRTY.
		return index == 65535 ? STATE_UNKNOWN : (index == 0 ? STATE_CLEAN : STATE_DIRTY);
	}
	@Override
	public String toString() {
		return "DirInfo :mId =" + dirId + " mFullDir = mCleantime ="
				+ cleanTime + " mCleantimeUninstall=" + cleanTimeUninstall
				+ " mDescId =" + descId;
	}
}
