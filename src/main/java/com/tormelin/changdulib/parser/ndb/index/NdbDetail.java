package com.tormelin.changdulib.parser.ndb.index;

/**
 * The range of the book's detail text, belonging to one NdbInfo.
 */
public final class NdbDetail {
    private final NdbInfo info;
    private int start;
    private int end;

    public NdbDetail(NdbInfo info) {
        this.info = info;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setEnd(int end) {
        this.end = end;
    }
}
