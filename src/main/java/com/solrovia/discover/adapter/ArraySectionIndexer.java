package com.solrovia.discover.adapter;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Maps flat list positions to sections. The maps come from per-section item counts taken in list
 * order.
 */
public class ArraySectionIndexer implements SectionIndexer
{
    private final String[] sections;

    private final int[] sectionStarts;

    private final int totalCount;

    /**
     * Construct the section indexer.
     * 
     * @param sections
     *            A string array naming each section. This is what getSections() returns.
     * @param counts
     *            Array of counts. Must be same size as sections[]. counts[i] is the number of items belonging to
     *            sections[i].
     */
    public ArraySectionIndexer(String[] sections, int[] counts)
    {

        if (sections == null || counts == null)
        {
            throw new NullPointerException();
        }

        if (sections.length != counts.length)
        {
            throw new IllegalArgumentException(
                            "The sections and counts arrays must have the same length");
        }

        // The caller's array is kept and changed in place. Null titles become empty and the others
        // are trimmed, so the caller sees the cleaned titles too.
        this.sections = sections;
        sectionStarts = new int[counts.length];
        int count = 0;
        for (int i = 0; i < counts.length; i++)
        {
            if (this.sections[i] == null)
            {
                this.sections[i] = "";
            }
            else
            {
                this.sections[i] = this.sections[i].trim();
            }
            // Section starts are running totals. For example, counts [3, 0, 2] give starts [0, 3,
            // 3] and a total of 5.
            sectionStarts[i] = count;
            count += counts[i];
        }
        totalCount = count;
    }

    public Object[] getSections()
    {
        return sections;
    }

    public int getPositionForSection(int section)
    {
        return (section < 0 || section > sections.length - 1) ? -1 : sectionStarts[section];
    }

    public int getSectionForPosition(int position)
    {
        // If the position is not itself a start, binarySearch returns -(insertion point) - 1, and
        // subtracting 2 gives the section before that point. With starts [0, 3, 5], position 4
        // gives -3 and then section 1. An out-of-range position yields -1. When empty sections
        // share a start, binarySearch may return any of them, so the last of them is taken.
        int section = (position < 0 || position >= totalCount) ? -1 : Arrays.binarySearch(sectionStarts, position);
        if (section < 0)
        {
            return -section - 2;
        }
        while (section + 1 < sectionStarts.length && sectionStarts[section + 1] == position)
        {
            section++;
        }
        return section;
    }
}
