package com.solrovia.mobo.sdk.task;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs SDK requests (such as opening the update dialog) on the main thread. Requests posted while
 * the tasks are disabled wait until setEnabled(true); clear drops the ones not yet run.
 */
public class BackgroundTasks {
    /** Request type: start the request's intent as an activity. */
    public static final int TYPE_START_ACTIVITY = 0;

    private static Handler handler;
    private static boolean enabled;
    private static final List<Runnable> pending = new ArrayList<Runnable>();

    public static class TaskRequest {
        public Context context;
        public int type;
        public Intent intent;
    }

    public static synchronized void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static synchronized void setEnabled(boolean enable) {
        enabled = enable;
        if (enabled) {
            for (Runnable r : pending) {
                handler.removeCallbacks(r);
                handler.post(r);
            }
        }
    }

    public static synchronized void post(final TaskRequest request) {
        if (request == null || request.context == null || request.intent == null) {
            return;
        }
        init();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (BackgroundTasks.class) {
                    pending.remove(this);
                }
                if (request.type == TYPE_START_ACTIVITY) {
                    request.context.startActivity(request.intent);
                }
            }
        };
        pending.add(runnable);
        if (enabled) {
            handler.post(runnable);
        }
    }

    public static synchronized void clear() {
        if (handler != null) {
            for (Runnable r : pending) {
                handler.removeCallbacks(r);
            }
        }
        pending.clear();
    }
}
