/*
 * Supplies section headers for a pinned-header list and, while sections are enabled, decides on
 * each configurePinnedHeaders call which partition headers stay pinned and where. That call first
 * marks each partition whose header may pin and hides the others. It then walks down, pinning
 * headers of partitions scrolled past the top, and unless stickyAtBottom is set it walks up,
 * pinning later headers at the bottom. stickyFlags carries the marks between these passes and is
 * reused across calls, and getHeaderView builds or recycles the views the passes position.
 */
package com.solrovia.toolbox.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class PinnedSectionAdapter extends PartitionedAdapter
		implements PinnedHeaderListView.PinnedHeaderAdapter {

	public static final int VIEW_TYPE_HEADER = 0;

	/**
	 * When false, getPinnedHeaderCount reports 0 and configurePinnedHeaders does nothing.
	 */
	private boolean sectionEnabled;
	/**
	 * Reallocated only when the partition count changes.
	 */
	private boolean[] stickyFlags;
	/**
	 * When true, the top pass leaves only the deepest reached header pinned at y 0, and the bottom
	 * pass is skipped entirely.
	 */
	private boolean stickyAtBottom;

	public PinnedSectionAdapter(Context context) {
		super(context);
	}

	public PinnedSectionAdapter(Context context, int extraViewTypes) {
		super(context, extraViewTypes);
	}

	public void setStickyAtBottom(boolean stickyAtBottom) {
		this.stickyAtBottom = stickyAtBottom;
	}

	public boolean isStickyAtBottom() {
		return stickyAtBottom;
	}

	public boolean isSectionEnabled() {
		return sectionEnabled;
	}

	public void setSectionEnabled(boolean enable) {
		sectionEnabled = enable;
	}

	@Override
	public int getPinnedHeaderCount() {
		return sectionEnabled ? getPartitionCount() : 0;
	}

	protected boolean isSectionPinned(int headerIndex) {
		return sectionEnabled && isHeaderEnabled(headerIndex) && !isPartitionEmpty(headerIndex);
	}

	@Override
	public View getHeaderView(int headerIndex, View convertView, ViewGroup parent) {
		// Stays null when the header is disabled, so no view is returned for it.
		View view = null;

		if (isHeaderEnabled(headerIndex)) {
			Integer type = convertView != null ? (Integer) convertView.getTag() : null;

			// Only a view tagged VIEW_TYPE_HEADER by an earlier call is reused; any other
			// convertView is ignored and a new header is built.
			if (type == null || type != VIEW_TYPE_HEADER) {
				view = null;
			} else {
				view = convertView;
			}

			if (view == null) {
				view = newHeaderView(context, headerIndex, null, parent);

				view.setTag(VIEW_TYPE_HEADER);

				// Always disable clicks on section headers.
				view.setFocusable(false);
				view.setEnabled(false);
			}

			// Binding runs for reused and new views alike, so a recycled header shows this
			// partition's data.
			bindHeaderView(view, headerIndex, getPartition(headerIndex));
		}

		return view;
	}

	@Override
	public void configurePinnedHeaders(PinnedHeaderListView pl) {
		if (sectionEnabled) {
			int size = getPartitionCount();
			if (stickyFlags == null || stickyFlags.length != size) {
				stickyFlags = new boolean[size];
			}

			for (int i = 0; i < size; ++i) {
				boolean sticky = isSectionPinned(i);
				stickyFlags[i] = sticky;
				if (!sticky) {
					pl.setHeaderInvisible(i, true);
				}
			}

			int headerCount = pl.getHeaderViewsCount();
			int topY = 0;
			int lastStickyIndex = -1;

			for (int i = 0; i < size; ++i) {
				if (stickyFlags[i]) {
					// adapter position of the first item below the pinned top area
					int viewStart = pl.getPositionAt(topY, 1) + 1;
					int adapterPos = viewStart - headerCount;
					// topY grows by the height of each header pinned above, so each later check
					// looks further down the list; the first sticky partition not yet reached ends
					// the pass.
					if (i > getPartitionForPosition(adapterPos)) {
						// this partition has not reached the top yet
						break;
					}

					if (stickyAtBottom) {
						// only the last visible sticky partition stays pinned,
						// hide previous sticky
						if (lastStickyIndex >= 0) {
							pl.setHeaderInvisible(lastStickyIndex, false);
						}
					} else {
						pl.setHeaderPinnedAtTop(i, topY, false);
						topY += pl.getPinnedHeaderHeight(i);
					}

					lastStickyIndex = i; // always update with current
				}
			}

			/*
			 * lastStickyIndex will be the last visible sticky partition in top sticky area,
			 * when stickyAtBottom, set it to be pinnedAtTop,
			 * so only non top sticky partitions will be hidden
			 */
			if (stickyAtBottom && lastStickyIndex >= 0) {
				pl.setHeaderPinnedAtTop(lastStickyIndex, 0, false);
			}

			int height = pl.getHeight();
			int bottomY = 0;
			int i = size;

			// Walks back from the last partition but stops above lastStickyIndex, so no header is
			// pinned at both top and bottom; the probe point rises by each header already pinned
			// at the bottom.
			while (!stickyAtBottom && --i > lastStickyIndex) {
				if (!stickyFlags[i]) {
					continue;
				}

				int viewEnd = pl.getPositionAt(height - bottomY, -1) - headerCount;
				if (viewEnd < 0) {
					break;
				}
				int pinFrom = getPartitionForPosition(viewEnd - 1);
				// Stops once the list at that edge has reached partition i or a later one.
				if (pinFrom == -1 || i <= pinFrom) {
					break;
				}
				bottomY += pl.getPinnedHeaderHeight(i);
				boolean hasPartitionBehind = viewEnd < getPartitionOffset(i);
				pl.setHeaderPinnedAtBottom(i, height - bottomY, hasPartitionBehind);
				// headers from here on are pinned at the bottom
				size = i;
			}

			// size now excludes the bottom-pinned headers, so this covers only the sticky headers
			// between the top and bottom ranges.
			for (i = lastStickyIndex + 1; i < size; ++i) {
				if (stickyFlags[i]) {
					pl.setHeaderInvisible(i, isPartitionEmpty(i));
				}
			}
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		return getPartitionOffset(position);
	}

}
