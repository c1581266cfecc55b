/*
 * Orders trash items for a cleaning list: an item of type 6 whose systemCache flag is set sorts
 * after every other item, and inside each of those two groups items run from largest size to
 * smallest.
 */
package com.solrovia.toolbox.utils;

import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.TrashItem;

import java.util.Comparator;

/**
 * 删除项目比较函数
 * 
 */
public class ItemComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((TrashItem) lhs, (TrashItem) rhs);
	}

	public int compareItems(TrashItem lhs, TrashItem rhs) {
		int ret = 0;
		// 系统缓存在最后
		boolean lhsIsSystemCache = lhs.getType() == 6
				&& ((SystemCache) lhs).systemCache;
		boolean rhsIsSystemCache = rhs.getType() == 6
				&& ((SystemCache) rhs).systemCache;
		if (lhsIsSystemCache && !rhsIsSystemCache) {
			ret = 1;
		} else if (rhsIsSystemCache && !lhsIsSystemCache) {
			ret = -1;
		} else {
			// 大小排序，从大到小
			long cmp = lhs.size - rhs.size;
			if (cmp > 0) {
				ret = -1;
			} else if (cmp == 0) {
				ret = 0;
			} else {
				ret = 1;
			}
		}
		return ret;
	}

}
