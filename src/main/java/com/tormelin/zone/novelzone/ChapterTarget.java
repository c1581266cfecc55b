package com.tormelin.zone.novelzone;

/**
 * A chapter (absolute index) to open once its page has loaded, when enabled.
 */
final class ChapterTarget {
    final int index;
    final boolean enabled;

    ChapterTarget(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
