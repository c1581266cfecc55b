package com.solrovia.commonlib.event;

import android.content.Intent;

/**
 * Receives the events it was registered for on EventBus, on the main thread. The intent carries
 * the event's data and may be null.
 */
public interface EventListener {
    void onEvent(EventType type, Intent intent);
}
