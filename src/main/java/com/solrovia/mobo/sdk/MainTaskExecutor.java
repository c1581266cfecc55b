/*
 * Runs background work on one DownloadThreadPool, built with the label "maintask", the value 1 and
 * a thread factory that names every thread "MainTaskUtil". Callers reach it through getInstance,
 * which creates the shared instance on first use. post drops null commands and submits the rest,
 * execute passes commands straight to the pool, and shutdown stops that pool.
 */
package com.solrovia.mobo.sdk;

import com.solrovia.mobo.sdk.download.DownloadThreadPool;

import java.util.concurrent.ThreadFactory;

/**
 * 统一的后台任务分发
 */
public class MainTaskExecutor {

    private static MainTaskExecutor instance;
    private DownloadThreadPool executor;
    private ThreadFactory threadFactory;

    public MainTaskExecutor() {
        threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "MainTaskUtil");
            }
        };
        executor = new DownloadThreadPool(
                threadFactory, "maintask", 1);
    }

    public static MainTaskExecutor getInstance() {
        // Locking on the class object makes concurrent first calls create a single instance.
        synchronized (MainTaskExecutor.class) {
            if (null == instance) {
                instance = new MainTaskExecutor();
            }
        }
        return instance;
    }

    /**
     * 重置实例，下次获取时重新创建
     */
    public void reset() {
        // Only the static reference is cleared and this object's pool is left as it is. The next
        // getInstance call builds a new executor with its own pool.
        instance = null;
    }

    public void post(Runnable command) {
        if (null != command) {
            executor.submit(command);
        }
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    public void shutdown() {
        executor.shutdown();
    }


}
