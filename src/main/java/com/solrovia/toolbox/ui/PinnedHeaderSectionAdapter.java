package com.solrovia.toolbox.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

/**
 * An adapter class for the {@link PinnedHeaderListView}. The adapter can display
 * an optional <i>pinned headers</i> and <i>section headers</i>.
 * <p>
 * Section headers group and label small chunks of the list. Each section header appears
 * on the top of the section and remains fixed (sticky) until the next section is reached.
 */

public abstract class PinnedHeaderSectionAdapter extends PinnedSectionAdapter
        implements SectionIndexer {

    /**
     * Cache of the layout for the last position asked of getHeaderInfo. A position of -1 means
     * nothing is cached.
     */
    public static final class HeaderInfo {
        public boolean sectionStart;
        public boolean sectionEnd;
        public String sectionTitle;
        private int position = -1;

        public void reset() {
            position = -1;
        }
    }

    /*
     * Controls whether section headers are shown.
     */
    private boolean sectionsEnabled;
    private SectionIndexer sectionIndexer;
    private View sectionHeader;
    private int headerOffset = 0;
    private HeaderInfo headerInfo = new HeaderInfo();

    protected void bindSectionView(View v, int partition) {
    	
    }
    
    public PinnedHeaderSectionAdapter(Context context) {
        super(context);
    }

    /*
     * Returns whether sections will be displayed.
     *
     * @return Sections are enabled flag.
     */
    public boolean isSectionsEnabled() {
        return sectionsEnabled;
    }

    /*
     * Specifies whether sections will be displayed.
     *
     * @param enabled True to turn sections on, false to turn them off.
     */
    public void setSectionsEnabled(boolean enabled) {
        // Enabling also turns on sectioning and sticky-at-bottom in the superclass. Disabling
        // leaves those on.
        this.sectionsEnabled = enabled;
        headerInfo.reset();
        if (enabled) {
            setSectionEnabled(true);
            setStickyAtBottom(true);
        }
    }

    /*
     * Returns the header offset in pixels.
     */
    public int getHeaderOffset() {
        return headerOffset;
    }

    /*
     * Sets the additional header offset in pixels.
     */
    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    public SectionIndexer getSectionIndexer() {
        return sectionIndexer;
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        this.sectionIndexer = indexer;
        // Clearing the cache makes the next getHeaderInfo use the new indexer.
        headerInfo.reset();
    }

    @Override
    public Object[] getSections() {
        // Without an indexer there is a single blank section.
        return sectionIndexer == null ? new String[] {" "}
                : sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer == null ? -1
                : sectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer == null ? -1
                : sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public int getPinnedHeaderCount() {
        return sectionsEnabled
                ? super.getPinnedHeaderCount() + 1
                : super.getPinnedHeaderCount();
    }

    @Override
    public View getHeaderView(int headerIndex, View convertView, ViewGroup parent) {
        // The section header always takes the last pinned index. It is created once and reused,
        // and convertView is ignored.
        if (sectionsEnabled && headerIndex == getPinnedHeaderCount() - 1) {
            if (sectionHeader== null) {
                sectionHeader = newSectionHeaderView(context, parent);
            }
            return sectionHeader;
        }
        return super.getHeaderView(headerIndex, convertView, parent);
    }

    @Override
    public void configurePinnedHeaders(PinnedHeaderListView listView) {
        super.configurePinnedHeaders(listView);

        if (sectionsEnabled) {
            int sectionHeaderIndex = getPinnedHeaderCount() - 1;

	        // The section header is hidden when there is no indexer or the list is empty.
	        if (sectionIndexer == null || getCount() == 0) {
	            listView.setHeaderInvisible(sectionHeaderIndex, false);
	        } else {
	            int windowTop = listView.getTotalTopPinnedHeaderHeight();
	            int sectionPosition = listView.getPositionAt(windowTop, -1);
	            // Only a row that starts a partition exactly under the pinned headers gives an
	            // index. It then steps back one, so partition 0 or any mid-partition row hides the
	            // header. Example: a row starting partition 2 shows section title 1.
	            int partition = getPartitionAtOffset(sectionPosition);
                if (partition >= 0) {
                    partition--;
                }

	            if (partition != -1) {
	                listView.setHeaderInvisible(partition, false);
	                listView.setHeaderInvisible(partition + 1, false);
	                for (int i = listView.getChildCount(); --i >= 0;) {
	                    View child = listView.getChildAt(i);
	                    if (child.getVisibility() == View.VISIBLE) {
	                        int top = child.getTop();
	                        int bottom = child.getBottom();
	                        if (bottom >= windowTop && top <= windowTop) {
	                            break;
	                        }
	                    }
	                }

	                bindSectionHeader(sectionHeader,
	                		(String)sectionIndexer.getSections()[partition]);
	                bindSectionView(sectionHeader, partition);

	                listView.setFadingHeader(
	                        sectionHeaderIndex, sectionPosition - 1, true);
	            } else {
	                listView.setHeaderInvisible(sectionHeaderIndex, false);
	            }
	        }
        }
    }

    /*
     * Returns section header layout with additional information to supplement
     * the getView() method.
     *
     * @param position List view position
     * @return Info the allows the getView() method to configure a correct
     *         presentation of list view elements, such as section start, section
     *         title, etc.
     */

    public HeaderInfo getHeaderInfo(int position) {
        // Returns the shared instance, cached by position only. Read it before asking for another
        // position. Data changes at the same position are not seen until setSectionIndexer resets
        // the cache.
        if (headerInfo.position == position) {
            return headerInfo;
        }

        headerInfo.position = position;
        if (sectionsEnabled) {
            /*
             * Setup the header according to the location in the current
             * section
             */
            int section = getSectionForPosition(position);
            if (section != -1
                    && getPositionForSection(section) == position) {
                headerInfo.sectionStart = true;
                headerInfo.sectionTitle = (String) getSections()[section];
            } else {
                headerInfo.sectionStart = false;
                headerInfo.sectionTitle = null;
            }

            int nextSectionPosition = getPositionForSection(section + 1);
            // True when the next section starts on the row right after this one. When section is
            // -1 this compares against section 0's start.
            headerInfo.sectionEnd = nextSectionPosition - 1 == position;
        } else {
            headerInfo.sectionStart = false;
            headerInfo.sectionEnd = false;
            headerInfo.sectionTitle = null;
        }

        return headerInfo;
    }

    protected abstract void bindSectionHeader(View sectionHeaderView, String title);

    protected abstract View newSectionHeaderView(Context context, ViewGroup parent);
}
