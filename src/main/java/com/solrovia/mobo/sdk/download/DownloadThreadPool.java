package com.solrovia.mobo.sdk.download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed-size pool with an unbounded queue; name labels the pool.
 */
public class DownloadThreadPool extends ThreadPoolExecutor {
    private final String name;

    public DownloadThreadPool(ThreadFactory threadFactory, String name, int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        this.name = name;
    }

    @Override
    public String toString() {
        return name + ":" + super.toString();
    }
}
