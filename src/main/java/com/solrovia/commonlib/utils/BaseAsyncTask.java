package com.solrovia.commonlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Background work in the AsyncTask manner: doInBackground on a pool thread, onPreExecute on the
 * calling thread, progress and the result on the main thread. Tasks run in parallel. The static
 * helpers run a plain Runnable on the same pool, now or after a delay.
 */
public abstract class BaseAsyncTask<P, G, R> {
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;
    private Future<?> future;

    protected abstract R doInBackground(P... params);

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(G... values) {
    }

    /** Runs on the main thread with the result, unless the task was cancelled. */
    protected void onPostExecute(R result) {
    }

    public BaseAsyncTask<P, G, R> execute(final P... params) {
        onPreExecute();
        future = pool.submit(new Runnable() {
            @Override
            public void run() {
                final R result;
                try {
                    result = doInBackground(params);
                } catch (final RuntimeException e) {
                    if (!cancelled) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                throw e;
                            }
                        });
                    }
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }

    protected void publishProgress(final G... values) {
        if (cancelled) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    /** Stops the result from being delivered, and interrupts the work if asked. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static ScheduledFuture<?> schedule(Runnable runnable, long delayMillis) {
        return scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
