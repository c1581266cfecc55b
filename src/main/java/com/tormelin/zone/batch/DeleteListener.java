package com.tormelin.zone.batch;

/**
 * Deletes the downloaded chapters of a book.
 */
public interface DeleteListener {
    void onDelete();
}
