package com.tormelin.zone.novelzone;

/**
 * Sent with a loaded page: the chapter to open next, and whether to scroll to the row in arg1.
 */
final class ChapterLoadResult {
    final ChapterTarget target;
    final boolean scroll;

    ChapterLoadResult(ChapterTarget target, boolean scroll) {
        this.target = target;
        this.scroll = scroll;
    }
}
