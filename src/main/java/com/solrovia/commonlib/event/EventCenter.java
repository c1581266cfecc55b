package com.solrovia.commonlib.event;

/**
 * The name some callers use for EventBus; the listeners are the same.
 */
public class EventCenter extends EventBus {
}
