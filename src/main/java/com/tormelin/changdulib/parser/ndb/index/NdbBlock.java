package com.tormelin.changdulib.parser.ndb.index;

/**
 * Position of a block in an NDB file: where it starts, its size and how many entries it holds.
 */
public class NdbBlock {
    protected int offset;
    protected int size;
    protected int count;

    public void reset() {
        this.offset = 0;
        this.size = 0;
        this.count = 0;
    }
}
