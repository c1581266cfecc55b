/*
 * Lets the close button find an open screen to finish with the reminder, by type: a null activity
 * is rejected, and only four activity types are accepted.
 */
package com.tormelin.bookread;

import com.tormelin.BaseActivity;
import com.tormelin.ActivityType;
import com.tormelin.common.ActivityFilter;

final class CloseFilter implements ActivityFilter {

	final CloseListener outer;

	CloseFilter(CloseListener outer) {
		this.outer = outer;
	}

	@Override
	public final boolean accept(BaseActivity activity) {
		if (activity != null) {
			ActivityType type = activity.getActivityType();
			return (type == ActivityType.note_share || type == ActivityType.ro_chapter
					|| type == ActivityType.epub_info || type == ActivityType.chm_viewer2);
		} else {
			return false;
		}
	}

}
