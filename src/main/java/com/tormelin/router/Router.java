package com.tormelin.router;

import android.util.SparseArray;

import com.tormelin.bridge.ActionHandler;
import com.tormelin.bridge.ActionParams;

/**
 * Passes reader actions to the handlers the host registered.
 */
public enum Router {
    INSTANCE;

    /** Returned when no handler knows the action. */
    public static final int UNHANDLED = -1001;

    private final SparseArray<ActionHandler> handlers = new SparseArray<ActionHandler>();

    public synchronized void register(int key, ActionHandler handler) {
        handlers.put(key, handler);
    }

    /**
     * Handlers are asked in key order; the first answer other than UNHANDLED is returned.
     */
    public synchronized int handleAction(int actionId, ActionParams params) {
        for (int i = 0; i < handlers.size(); i++) {
            int result = handlers.valueAt(i).handleAction(actionId, params);
            if (result != UNHANDLED) {
                return result;
            }
        }
        return UNHANDLED;
    }
}
