package com.solrovia.commonlib.event;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide publish/subscribe by EventType. Listeners are called on the main thread; an event fired
 * from another thread is posted there. register/addListener and unregister/removeListener are the
 * same calls under the names the callers use.
 */
public class EventBus {
    private static final Map<EventType, List<EventListener>> listeners = new HashMap<EventType, List<EventListener>>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void register(EventType type, EventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<EventListener> list = listeners.get(type);
            if (list == null) {
                list = new CopyOnWriteArrayList<EventListener>();
                listeners.put(type, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public static void addListener(EventType type, EventListener listener) {
        register(type, listener);
    }

    public static void unregister(EventType type, EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(type);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public static void removeListener(EventType type, EventListener listener) {
        unregister(type, listener);
    }

    /** Drops every listener of the type. */
    public static void removeListeners(EventType type) {
        synchronized (listeners) {
            listeners.remove(type);
        }
    }

    /** Drops every listener of every type. */
    public static void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public static void fireEvent(EventType type) {
        fireEvent(type, null);
    }

    public static void fireEvent(final EventType type, final Intent intent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    fireEvent(type, intent);
                }
            });
            return;
        }
        List<EventListener> list;
        synchronized (listeners) {
            list = listeners.get(type);
        }
        if (list == null) {
            return;
        }
        for (EventListener listener : list) {
            listener.onEvent(type, intent);
        }
    }
}
