package com.solrovia.toolbox.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Holds the adapter base for expandable lists whose child rows are made by getChildView2 and
 * counted by getChildrenCount2.
 */
public class AnimatedExpandableListView {

	public static abstract class AnimatedAdapter extends BaseExpandableListAdapter {

		public abstract View getChildView2(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent);

		public abstract int getChildrenCount2(int groupPosition);

		@Override
		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			return getChildView2(groupPosition, childPosition, isLastChild, convertView, parent);
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return getChildrenCount2(groupPosition);
		}
	}
}
