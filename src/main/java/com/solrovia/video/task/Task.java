package com.solrovia.video.task;

/**
 * 交给TaskExecutor后台执行的任务
 */
public abstract class Task implements Runnable {
}
