/*
 * Groups trash items for display and recomputes the group's totals in refreshStats. The checked
 * flag, the total and selected sizes, and the child count are all derived from the children list.
 */
package com.solrovia.toolbox.activity;

import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.TrashItem;

import java.util.ArrayList;

public final class GroupInfo {
	boolean checked = true;
	boolean expanded;
	boolean scanning = true;
	String title;
	// 总自身大小。
	long size;
	// 总选择大小。
	long selectedSize;
	// 子文件数(选择后刷新的)
	long childCount;
	String typeStr;

	ArrayList<TrashItem> children = new ArrayList<TrashItem>();

	void refreshStats() {
		final ArrayList<TrashItem> items = children;

		// The group ends up checked only when every child is checked. With no children the
		// previous value stays.
		for (TrashItem item : items) {
			if (!item.checked) {
				checked = false;
				break;
			} else {
				checked = true;
			}
		}
		// 刷新总大小、选择总大小
		size = 0;
		selectedSize = 0;
		for (TrashItem item : items) {
			// 类型 6 为系统缓存,大小由其子文件累加
			if (item.getType() == 6) {
				SystemCache cache = (SystemCache) item;
				ArrayList files = null;
				if (cache.systemCache) {
					files = cache.cacheFiles;
				} else {
					files = cache.dirs;
				}
				// The cache's own size is rebuilt from its sub-files, and selection is counted per
				// sub-file rather than from the cache's checked flag.
				cache.size = 0;
				if (files != null && files.size() > 0) {
					for (TrashItem it : (ArrayList<TrashItem>) files) {
						cache.size += it.size;

						if (it.checked) {
							selectedSize += it.size;
						}
					}
				}
			} else {
				if (item.checked) {
					selectedSize += item.size;
				}
			}

			size += item.size;
		}
		// 刷新子项的数量
		childCount = items.size();
	}

	@Override
	public String toString() {
		return "GroupInfo [isChecked=" + checked + ", isExpanded=" + expanded
				+ ", isScaning=" + scanning + ", title=" + title + ", size=" + size
				+ " sizeSelected =" + selectedSize + ", typeStr=" + typeStr + "]";
	}
}
