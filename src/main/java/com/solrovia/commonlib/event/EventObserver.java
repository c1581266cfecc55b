package com.solrovia.commonlib.event;

/**
 * The name some listeners use for EventListener.
 */
public interface EventObserver extends EventListener {
}
