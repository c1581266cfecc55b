/*
 * Holds the descriptive text fields of one ndb entry, together with its offset table, entry list,
 * item list and a detail object. Callers fill it through setters. The detail is built with a
 * back-reference to this object, and its start and end are set through setDetailRange. Only the
 * detail, the offsets and the entries can be read back from the shown methods.
 */
package com.tormelin.changdulib.parser.ndb.index;

import java.util.ArrayList;

public final class NdbInfo {
    private String name;
    private String alias;
    private String label;
    private String tag;
    private String summary;
    private String genre;
    private String language;
    private String status;
    private String cover;
    private String origin;
    private String remark;
    /**
     * Null until setOffsets is called; nothing here allocates it.
     */
    protected int[] offsets;
    protected IndexList entries;
    protected ArrayList items;
    private NdbDetail detail;

    public NdbInfo() {
        this.entries = new IndexList();
        this.items = new ArrayList();
        // The detail is created once per info and holds this instance, so it lives as long as the
        // info.
        this.detail = new NdbDetail(this);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final NdbDetail getDetail() {
        return this.detail;
    }

    /**
     * Writes start before end into the single shared detail object; no ordering or range check is
     * made between the two values.
     */
    public final void setDetailRange(int start, int end) {
        this.detail.setStart(start);
        this.detail.setEnd(end);
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes what this
     * info holds.
     */
    public final int[] getOffsets() {
        return this.offsets;
    }

    public final void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }

    public final IndexList getEntries() {
        return this.entries;
    }

    /**
     * Replaces the list created in the constructor rather than copying into it, so later
     * getEntries calls return the caller's list.
     */
    public final void setEntries(IndexList entries) {
        this.entries = entries;
    }

    public final void setAlias(String value) {
        this.alias = value;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final void setTag(String value) {
        this.tag = value;
    }

    public final void setSummary(String value) {
        this.summary = value;
    }

    public final void setGenre(String value) {
        this.genre = value;
    }

    public final void setLanguage(String value) {
        this.language = value;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final void setCover(String value) {
        this.cover = value;
    }

    public final void setOrigin(String value) {
        this.origin = value;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }
}
