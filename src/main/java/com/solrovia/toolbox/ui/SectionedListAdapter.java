/*
 * Abstract adapter that shows each partition as a titled section of SectionItem rows, leaving
 * layout, holder creation and binding to subclasses. addSections adds one partition per title
 * resource with its items, then enables sections and sets bottom stickiness. newItemView inflates
 * the subclass layout and stores its holder as the view tag, which bindItemView reads back to bind
 * the partition's current item. notifyDataSetChanged invalidates the cache, and the next
 * updateCache rebuilds the section titles and start positions served by the inner SectionIndexer.
 */
package com.solrovia.toolbox.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.SectionIndexer;

import com.solrovia.toolbox.R;

import java.util.List;

public abstract class SectionedListAdapter extends PinnedHeaderSectionAdapter implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	public interface ItemChangeListener {
		void onItemChanged(SectionItem item);
	}

	/**
	 * Items carry one of these state values; notifyItemSelected sets STATE_SELECTED.
	 */
	public interface SectionItem {

		static final int STATE_NORMAL = 0;
		static final int STATE_EXPANDED = 2;
		static final int STATE_SELECTED = 9;

		void setState(int state);

		boolean isExpandable();

		int getItemCount();
	}

	public interface ItemHolder {
		View getItemView();

		View getContentView();

		View getTitleView();
	}

    public LayoutInflater inflater;
	private Animation slideAnimation;
	/**
	 * Guards only the setState call in notifyItemSelected; the listener callback runs outside it.
	 */
	private Object lock = new Object();
	private ItemChangeListener listener;

	protected abstract View createItemView(SectionItem partition);

	protected abstract int getLayoutRes();

	protected abstract ItemHolder createHolder(View root);

	protected abstract void bindHolder(ItemHolder holder, SectionItem item);

	protected abstract int getNormalBackgroundRes();

	protected abstract int getAltBackgroundRes();

	public SectionedListAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		slideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_right_over);
		slideAnimation.setDuration(150);
		// The helper must exist before updateCache runs, so that section titles and starts refresh
		// together with the cache.
		sectionIndexHelper = new SectionIndexHelper();
		setSectionIndexer(sectionIndexHelper);
	}

	/**
	 * titles and sections are parallel arrays read by the same index, and that index is also
	 * passed to setPartitionItems as the partition number.
	 */
	protected void addSections(int[] titles, List<SectionItem>[] sections, boolean stickAtBottom) {
		for (int i = 0; i < titles.length; i++) {
			String title = context.getString(titles[i]);
			addPartition(false, true, title);

			setPartitionItems(i, sections[i]);

		}

		setSectionsEnabled(true);
		setStickyAtBottom(stickAtBottom);
	}

	protected int getLayoutTypeCount() {
		return 2;
	}

	private int getParentWidth(View view) {
		int w = 0;
		View layout = (View) view.getParent();
		if (layout != null) {
			w = layout.getWidth();
		}

		return w;
	}

	private void setAltBackground(ItemHolder holder) {
		holder.getTitleView().setBackgroundResource(getAltBackgroundRes());
	}

	private void setNormalBackground(ItemHolder holder) {
		holder.getTitleView().setBackgroundResource(getNormalBackgroundRes());
	}

	protected View addPartition(SectionItem item) {
		return null;
	}

	protected void onBindSection(ItemHolder holder, SectionItem section, int partition, int index) {
	}

	/**
	 * Without a listener the item's state is left unchanged as well.
	 */
	protected void notifyItemSelected(SectionItem section) {
		if (listener != null) {
			synchronized (lock) {
				section.setState(SectionItem.STATE_SELECTED);
			}

			listener.onItemChanged(section);
		}
	}

	public void setListener(ItemChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void updateCache() {
		// Skipped while the cache is valid; the index is rebuilt after the superclass so it reads
		// the refreshed partitions.
		if (!cacheValid) {
			super.updateCache();

			if (sectionIndexHelper != null) {
				sectionIndexHelper.updateSections();
			}
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids are the position itself, so they shift when rows are added or removed.
		return position;
	}

	@Override
	protected View newItemView(Context context, int position, PartitionedAdapter.Partition partition, int index,
			ViewGroup parent) {
		View view = inflater.inflate(getLayoutRes(), parent, false);
		ItemHolder holder = createHolder(view);
		// The holder is kept in the tag for bindItemView to read back.
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindItemView(View view, int position, PartitionedAdapter.Partition partition, int index) {
		ItemHolder holder = (ItemHolder) view.getTag();
		// Content comes from the partition's current item rather than from index; a null item
		// skips binding and leaves a recycled view as it was.
		SectionItem section = (SectionItem) partition.getCurrentItem();
		if (section != null) {
			bindHolder(holder, section);
			onBindSection(holder, section, position, index);
		}
	}

	private static boolean dirty = false;

	private boolean suppressNotify = false;
	private boolean notifyEnabled = true;

	public void notifyIfEnabled() {
		if (notifyEnabled && !suppressNotify) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Invalidating here makes the next updateCache rebuild the partitions and the section
		// index.
		invalidateCache();
	}

	public void setNotifyEnabled(boolean enabled) {
		notifyEnabled = enabled;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes every long press.
		return true;
	}

	private SectionIndexHelper sectionIndexHelper;

	private class SectionIndexHelper implements SectionIndexer {

		private int[] sectionStarts;
		private int totalItems;
		private String[] sectionTitles;

		/**
		 * Example: item counts 3, 0 and 5 give starts 0, 3, 3 and totalItems 8.
		 */
		public void updateSections() {
			if (partitions != null) {
				int sections = getPartitionCount();

				if (sectionStarts == null || sectionStarts.length != sections) {
					sectionStarts = new int[sections];
					sectionTitles = new String[sections];
				}

				int start = 0;
				for (int i = 0; i < sections; i++) {
					sectionTitles[i] = partitions[i].getTitle();
					sectionStarts[i] = start;
					start += partitions[i].getItemCount();
				}

				totalItems = start;
			}
		}

		@Override
		public Object[] getSections() {
			// Null until updateSections has run.
			return sectionTitles;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Keeps the last section whose start is not above position, so with starts 0, 3, 3
			// position 3 maps to section 2, never the empty one; positions outside 0 to
			// totalItems-1 give -1, and before any update totalItems is 0.
			int section = -1;
			if (position >= 0 && position < totalItems) {
				for (int i = 0; i < sectionStarts.length; i++) {
					if (position < sectionStarts[i]) {
						break;
					}
					section = i;
				}
			}
			return section;
		}

		@Override
		public int getPositionForSection(int section) {
			int position = -1;
			if (section >= 0 && section < sectionStarts.length) {
				position = sectionStarts[section];
			}
			return position;
		}
	}
}
