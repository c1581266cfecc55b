package com.tormelin;

/**
 * A host screen that can show the reader's waiting dialog.
 */
public interface WaitingView {
    void showWaiting(boolean cancelable, int progress, boolean refresh);

    void hideWaiting();

    boolean isWaiting();
}
