package com.tormelin.bridge;

/**
 * Handles the actions the reader asks of its host; returns -1001 for an action it does not know.
 */
public interface ActionHandler {
    int handleAction(int actionId, ActionParams params);
}
