/*
 * Keeps one process-wide stack of activities, with a separate depth counter alongside the Stack
 * itself. Each query or change is wrapped in a small StackTask subclass and run through execute.
 * Those tasks read and update depth and stack directly through package access, so push and remove
 * must keep the two in step. A foreground check against the running-task list sits next to the
 * stack but does not touch it.
 */
package com.tormelin.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.tormelin.AppGlobals;
import com.tormelin.BaseActivity;

import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Number of tracked entries, changed only by the push and remove tasks; index-based lookups
     * trust it instead of stack.size().
     */
    int depth;
    Stack stack;
    public boolean enabled;

    private ActivityStack() {
        this.depth = 0;
        this.stack = new Stack();
        this.enabled = false;
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            // The second null check inside the class lock keeps two threads that both saw null
            // from each building an instance.
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public final BaseActivity removeActivity(BaseActivity activity) {
        return (BaseActivity) new RemoveActivityTask(Objects.requireNonNull(instance), this, activity).execute();
    }

    /**
     * An entry counts as present when findActivity returns non-null, so a filter that accepts only
     * a null entry still reports false.
     */
    public final boolean contains(ActivityFilter filter) {
        return this.findActivity(filter) != null;
    }

    public final BaseActivity getTopActivity() {
        return (BaseActivity) new TopActivityTask(Objects.requireNonNull(instance), this).execute();
    }

    public final BaseActivity findActivity(ActivityFilter filter) {
        return (BaseActivity) new FindActivityTask(Objects.requireNonNull(instance), this, filter).execute();
    }

    /**
     * Position counts down from the top: 0 is the most recently pushed activity.
     */
    public final BaseActivity getActivityAt(int position) {
        return (BaseActivity) new ActivityAtDepthTask(Objects.requireNonNull(instance), this, position).execute();
    }

    public final BaseActivity getTopUnfinishedActivity() {
        return (BaseActivity) new TopUnfinishedActivityTask(Objects.requireNonNull(instance), this).execute();
    }

    /**
     * Moves the activity to the top, removing any earlier entry of the same object first, and
     * returns it.
     */
    public final BaseActivity pushActivity(BaseActivity activity) {
        return (BaseActivity) new PushActivityTask(Objects.requireNonNull(instance), this, activity).execute();
    }

    public final int getDepth() {
        return this.depth;
    }

    /**
     * Builds a bracketed list of simple class names from the top (last element) down to the
     * bottom, skipping null entries. A comma follows every entry except the one at index 0.
     */
    public final void dumpStack() {
        if (this.stack != null && this.stack.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            int i = this.stack.size() - 1;

            while (i >= 0) {
                BaseActivity activity = (BaseActivity) this.stack.get(i);
                if (activity != null) {
                    stringBuilder.append(activity.getClass().getSimpleName());
                    if (i > 0) {
                        stringBuilder.append(", ");
                    }
                }

                --i;
            }

            stringBuilder.append("]");
        }

    }

    /**
     * Asks the ActivityManager for one running task and compares its top activity's package with
     * the app's package name. It returns false when no task info comes back.
     */
    public static boolean isAppInForeground() {
        boolean isAppInForeground = false;
        ActivityManager activityManager = (ActivityManager) AppGlobals.context.getSystemService(Context.ACTIVITY_SERVICE);
        List tasks = activityManager.getRunningTasks(1);

        ActivityManager.RunningTaskInfo runningTaskInfo;
        if (tasks != null && !tasks.isEmpty()) {
            runningTaskInfo = (ActivityManager.RunningTaskInfo) tasks.get(0);
        } else {
            runningTaskInfo = null;
        }

        if (runningTaskInfo != null) {
            ComponentName topActivity = runningTaskInfo.topActivity;
            if (AppGlobals.packageName.equals(topActivity.getPackageName())) {
                isAppInForeground = true;
            }
        }

        return isAppInForeground;
    }
}
