package com.solrovia.commonlib.event;

/**
 * A main-screen page that can reload what it shows.
 */
public interface Refreshable {
    void refreshCurrentPage();
}
