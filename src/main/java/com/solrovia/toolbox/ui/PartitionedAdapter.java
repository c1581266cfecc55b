/*
 * Flattens an ordered array of partitions into the single row space a ListView sees; each
 * partition holds a list of ItemIdProvider items and may show one header row. The cached row count
 * of each partition (its items, plus one row when its header is shown) is summed into totalCount
 * by updateCache. Every mutator only marks that cache stale, and each position query recomputes it
 * on demand. Queries walk the partitions while adding up start offsets to find the partition that
 * owns a row and the row's offset inside it, where offset 0 is the header. getView moves the
 * owning partition's cursor and then hands the row to subclass hooks to create and bind the view.
 */
package com.solrovia.toolbox.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A data adapter that concatenates several partitions. Each partition
 * can be optionally decorated by a header. Subclasses define the format
 * of each partition independently.
 */
public abstract class PartitionedAdapter extends BaseAdapter {
    /**
     * Growth step for the partitions array: when the array is full, addPartition enlarges it by
     * this many slots.
     */
    private static final int DEFAULT_CAPACITY = 2;

    /**
     * getItemId calls this on each item, so every element put into a partition's list has to
     * implement this interface.
     */
    public interface ItemIdProvider {
        long getStableId();
    }
    
    /**
     * One section of the list; count is the cached number of rows it takes up, header included,
     * and position is a cursor that setPosition moves before getCurrentItem reads it.
     */
    public static class Partition {
        boolean showWhenEmpty;
        boolean hasHeader;
        String title;
        public List<ItemIdProvider> items;
        int count;
        private int position;

        public Partition(boolean showIfEmpty, boolean hasHeader, String title) {
            this.showWhenEmpty = showIfEmpty;
            this.hasHeader = hasHeader;
            this.title = title;
        }

        /**
         * Leaves the cursor where it was and returns false when there is no list or position is at
         * or past its end; for example, 2 items and position 2 gives false.
         */
        public boolean setPosition(int position) {
            if (items == null || items.size() <= position) {
                return false;
            }
            this.position = position;
            return true;
        }
        
        public boolean isShowWhenEmpty() {
            return showWhenEmpty;
        }

        public boolean hasHeader() {
            return hasHeader;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns null as well when the list has shrunk below a cursor that was set earlier.
         */
        public ItemIdProvider getCurrentItem() {
            if (items == null || items.size() <= position) {
                return null;
            }
            return items.get(position);
        }

        /**
         * Examples: a header with 3 items gives 4 rows; a header with 0 items gives 0 rows unless
         * showWhenEmpty is set, in which case the header stands alone as 1 row; without a header,
         * showWhenEmpty has no effect.
         */
        public void updateCount() {
            count = items != null ? items.size() : 0;

            if (hasHeader && (count != 0 || showWhenEmpty)) {
                count++;
            }
        }

        /**
         * Unlike count, this value never includes the header row.
         */
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    protected final Context context;
    protected Partition[] partitions;
    private int partitionCount = 0;
    private int totalCount = 0;
    /**
     * When false, each partition's count and totalCount are stale; it starts true because with no
     * partitions a total of 0 is already correct.
     */
    protected boolean cacheValid = true;
    private boolean pending;
    private boolean initialized = true;

    public PartitionedAdapter(Context context) {
        this(context, DEFAULT_CAPACITY);
    }

    public PartitionedAdapter(Context context, int initialCapacity) {
        this.context = context;
        partitions = new Partition[DEFAULT_CAPACITY];
    }

    /**
     * Adds a new partition to the adapter.
     *
     * @param showIfEmpty Whether to show the partition if it is empty.
     * @param hasHeader Whether the partition has a header.
     * @param headerText Partition header text (if any).
     */
    public void addPartition(boolean showIfEmpty, boolean hasHeader, String headerText) {
        addPartition(new Partition(showIfEmpty, hasHeader, headerText));
    }

    /**
     * Example: a full array of length 2 holding 2 partitions is replaced by one of length 4, and
     * only the partitionCount used slots are copied.
     */
    public void addPartition(Partition partition) {
        if (partitionCount >= partitions.length) {
            Partition[] newPartitions = new Partition[partitionCount + DEFAULT_CAPACITY];
            System.arraycopy(partitions, 0, newPartitions, 0, partitionCount);
            partitions = newPartitions;
        }
        partitions[partitionCount++] = partition;
        invalidateCache();
        notifyDataSetChanged();
    }

    /**
     * Shifts every later partition down one slot; with 3 partitions, removing index 0 copies the 2
     * entries from index 1 onward.
     */
    public void removePartition(int partitionIndex) {
        System.arraycopy(
                partitions, partitionIndex + 1, partitions, partitionIndex,
                partitionCount - partitionIndex - 1);
        partitionCount--;
        invalidateCache();
        notifyDataSetChanged();
    }

    /**
     * Keeps the partitions and their header flags and drops only the item lists, so a partition
     * with showWhenEmpty still shows its header alone.
     */
    public void clearPartitionData() {
        for (int i = 0; i < partitionCount; i++) {
            partitions[i].items = null;
        }
        invalidateCache();
        notifyDataSetChanged();
    }

    public void removeAllPartitions() {
        for (int i = 0; i < partitionCount; i++) {
            partitions[i].items = null;
        }
        partitionCount = 0;
        invalidateCache();
        notifyDataSetChanged();
    }

    /**
     * Enables or disables the specified partition's header.
     */
    public void setHeaderEnabled(int partitionIndex, boolean enabled) {
        // Only marks the cache stale; the count is recomputed on the next position query.
        partitions[partitionIndex].hasHeader = enabled;
        invalidateCache();
    }

    /**
     * Sets whether the specified partition is shown when it is empty.
     */
    public void setShowWhenEmpty(int partitionIndex, boolean flag) {
        partitions[partitionIndex].showWhenEmpty = flag;
        invalidateCache();
    }

    public Partition getPartition(int index) {
        if (index >= partitionCount) {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        return partitions[index];
    }

    protected void invalidateCache() {
        cacheValid = false;
    }

    public int getPartitionCount() {
        return partitionCount;
    }

    /**
     * All position queries call this first, so the counts always reflect the latest mutation
     * without recounting on every call.
     */
    protected void updateCache() {
        if (!cacheValid) {
            totalCount = 0;
            for (int i = 0; i < partitionCount; i++) {
                Partition partition = partitions[i];
                partition.updateCount();
                totalCount += partition.count;
            }

            cacheValid = true;
        }
    }

    public boolean isHeaderEnabled(int partition) {
        return partitions[partition].hasHeader;

    }

    @Override
    public int getCount() {
        updateCache();
        return totalCount;
    }

    /**
     * Sets the items for the partition at the specified position.
     */
    public void setPartitionItems(int partition, List<?> items) {
        // The lists are compared by identity, so passing back the same list object after changing
        // its contents neither invalidates the cache nor notifies observers.
        if (partitions[partition].items != items) {
            // An unchecked cast: an element that does not implement ItemIdProvider only fails
            // later, when getItemId reads it.
            partitions[partition].items = (List<ItemIdProvider>) items;
            invalidateCache();
            notifyDataSetChanged();
        }
    }

    public boolean isPartitionEmpty(int partition) {
        final List<ItemIdProvider> items = partitions[partition].items;
        return items == null || items.size() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // A header flag makes this false even for a partition whose header is currently hidden
        // because it is empty.
        for (int i = 0; i < partitionCount; i++) {
            if (partitions[i].hasHeader) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                // The offset still counts the header row, so with a header, offset 1 is the first
                // item and that is what isItemEnabled receives.
                int offset = position - start;
                if (partition.hasHeader) {
                    if (offset == 0) {
                        return false;
                    }
                }

                return isItemEnabled(i, offset);
            }

            start = end;
        }
        return false;
    }
    
    protected boolean isItemEnabled(int partition, int position) {
        return true;
    }
    
    /**
     * Returns -1 for a position at or past the total row count.
     */
    public int getPartitionForPosition(int position) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                return i;
            }

            start = end;
        }

        return -1;
    }

    /**
     * Example: A has a header and 2 items (3 rows), B has no header and 2 items; position 0 maps
     * to -1 (A's header), 1 to 0, and 3 to B's offset 0.
     */
    public int getPositionInPartition(int position) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                int offset = position - start;
                if (partition.hasHeader) {
                    offset--;
                }

                return offset;
            }

            start = end;
        }

        return -1;
    }
    
    /**
     * Returns zero based partition position if the given offset corresponds to
     * the beginning of the partition, {@code -1} otherwise.
     */
    public int getPartitionAtOffset(int offset) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (offset == start) {
                return i;
            }
            if (start > offset) {
                break;
            }

            start = end;
        }

        return -1;
    }

    /**
     * Adds up the row counts of the partitions before the given index; in the A=3, B=2 example,
     * partition 1 starts at 3.
     */
    public int getPartitionOffset(int partition) {
        updateCache();
        int offset = 0;
        for (int i = 0; i < partition; i++) {
            offset += partitions[i].count;
        }
        return offset;
    }

    @Override
    public int getViewTypeCount() {
        // Gives 3 view types by default: the extra types plus one.
        return getExtraViewTypeCount() + 1;
    }

    public int getExtraViewTypeCount() {
        return 2;
    }

    protected int getPartitionViewType(int partition, int position) {
        return partitions[partition].hasHeader && position == 0 ? 2 : 1;
    }

    /**
     * A header row and an out-of-range row both yield -1, the type ListView leaves out of view
     * recycling.
     */
    @Override
    public int getItemViewType(int position) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                if (partition.hasHeader && position - start == 0) {
                    return -1;
                }

                return getPartitionViewType(i, position);
            }

            start = end;
        }

        return -1;
    }

    protected abstract View newItemView(
            Context context, int partition, Partition partitionForPosition, int position,
            ViewGroup parent);

    protected abstract void bindItemView(
            View view, int partition, Partition partitionForPosition, int position);

    /**
     * Turns the list position into a partition-local index where -1 stands for the header, and
     * moves the partition cursor before binding so that item hooks can read getCurrentItem.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                // For the purpose of this method, disregard the header.
                position -= start;
                if (partition.hasHeader) {
                    position--;
                }

                View view;
                if (position == -1) {
                    view = getHeaderView(i, partition, convertView, parent);
                } else {
                    // The local index can fall past the list end when the list has shrunk since
                    // the cache was last built.
                    if (!partition.setPosition(position)) {
                        throw new IllegalStateException("Couldn't move cursor to position "
                                + position);
                    }

                    view = getItemView(i, partition, position, convertView, parent);
                }

                // newHeaderView returns null by default, so a subclass with headers must override
                // it or header rows throw here.
                if (view == null) {
                    throw new NullPointerException("View should not be null, partition: " + i
                            + " position: " + position);
                }

                return view;
            }

            start = end;
        }

        // Reached for any position at or past the total row count.
        throw new ArrayIndexOutOfBoundsException(position);
    }

    /**
     * A view handed back for reuse is bound again but not recreated; only a null convertView leads
     * to newHeaderView.
     */
    protected View getHeaderView(
            int partition, Partition partitionForPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newHeaderView(context, partition, partitionForPosition, parent);
        }
        bindHeaderView(convertView, partition, partitionForPosition);
        return convertView;
    }

    protected View newHeaderView(Context context, int partition, Partition partitionForPosition,
            ViewGroup parent) {
        return null;
    }

    protected void bindHeaderView(View view, int partition, Partition partitionForPosition) {
    }

    protected View getItemView(
            int partition, Partition partitionForPosition, int position, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = newItemView(context, partition, partitionForPosition, position, parent);
        }
        bindItemView(convertView, partition, partitionForPosition, position);
        return convertView;
    }
    
    /**
     * Header rows and out-of-range positions return null; other rows return the ItemIdProvider
     * taken from the partition's list.
     */
    @Override
    public Object getItem(int position) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                // For the purpose of this method, disregard the header.
                position -= start;
                if (partition.hasHeader) {
                    position--;
                }

                if (position== -1) {
                    return null;
                } else {
                    Partition p = partitions[i];
                    p.setPosition(position);
                    return p.getCurrentItem();
                }
            }

            start = end;
        }

        return null;
    }

    /**
     * Returns 0 for headers, for out-of-range positions and when the cursor cannot move to the
     * item; otherwise returns the item's stable id.
     */
    @Override
    public long getItemId(int position) {
        updateCache();
        int start = 0;
        for (int i = 0; i < partitionCount; i++) {
            Partition partition = partitions[i];
            int end = start + partition.count;

            if (position >= start && position < end) {
                // For the purpose of this method, disregard the header.
                position -= start;
                if (partition.hasHeader) {
                    position--;
                }

                if (position == -1) {
                    return 0;
                } else {
                    Partition p = partitions[i];
                    if (!p.setPosition(position)) {
                        return 0;
                    }
                    ItemIdProvider item = p.getCurrentItem();
                    return item.getStableId();
                }
            }

            start = end;
        }

        return 0;
    }
}
