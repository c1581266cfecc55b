/*
 * Reads a block header from a RandomReader, which is a '$' marker followed by an int offset, an
 * int size and a long count. On success it leaves the reader four bytes past that offset; reset
 * also drops the cached weak reference.
 */
package com.tormelin.changdulib.parser.ndb.index;

import com.tormelin.changdulib.io.RandomReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class NdbHeader extends NdbBlock {
    private WeakReference cacheRef;

    public final boolean readHeader(RandomReader reader, boolean flag) throws IOException {
        boolean found = false;
        // A header block starts with a '$' marker.
        if ((char)reader.readByte() == '$') {
            this.offset = reader.readInt();
            this.size = reader.readInt();
            // The long count is narrowed to int, so only its low 32 bits are kept.
            this.count = (int)reader.readLong();
            reader.seek(this.offset + 4);
            found = true;
        }

        // When the marker is absent, nothing else is read, but the reader has still moved forward
        // by one byte.
        return found;
    }

    @Override
    public final void reset() {
        super.reset();
        this.cacheRef = null;
    }
}
