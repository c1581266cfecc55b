/*
 * Runs Task objects on one fixed pool of two threads for the whole process, created together with
 * the lazily built instance. While both threads are busy, further tasks wait in the pool's queue.
 */
package com.solrovia.video.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static volatile TaskExecutor instance = null;
    private final int poolSize = 2;
    /**
     * The field is static but assigned in the constructor, so it stays null until getInstance
     * first runs.
     */
    private static ExecutorService executor = null;


    private TaskExecutor() {
        executor = Executors.newFixedThreadPool(poolSize);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }


    public void execute(Task task) {
        executor.execute(task);
    }
}
