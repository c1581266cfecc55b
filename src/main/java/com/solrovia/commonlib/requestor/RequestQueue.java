package com.solrovia.commonlib.requestor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker threads the requests run on. Requests run side by side unless they ask for FIFO,
 * which sends them one after another in the order they were issued.
 */
public class RequestQueue {

    public enum Order {
        FIFO
    }

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

    static void submit(Runnable task, Order order) {
        (order == Order.FIFO ? SERIAL : POOL).execute(task);
    }
}
