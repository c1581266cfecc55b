/*
 * Keeps background trash-scan state in the default SharedPreferences and runs the circular reveal
 * animation on a StickyLayout. The state is two values: a finished flag and the time of the last
 * finished scan. These are written by separate calls, so a caller that wants both must make both.
 */
package com.solrovia.toolbox.trash2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.solrovia.commonlib.ui.circualreveal.CircularRevealAnimator;
import com.solrovia.commonlib.ui.circualreveal.CircularRevealFactory;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.ui.StickyLayout;

public final class TrashScanPrefs {
    private static final String TAG = TrashScanPrefs.class.getSimpleName();
    public static final boolean DEBUG = false;

    public static final int INTERVAL_HOURS = 24;
    public static final String KEY_TRASHSCAN_FINISHED = "bg_trashscan_finished";//指示是否完成一次后台扫描
    public static final String KEY_TRASHSCAN_FINISHED_TIME = "bg_trashscan_finished_time";//完成一次后台扫描的时间

    private TrashScanPrefs() {
    }

    /**
     * commit writes synchronously and its boolean result is ignored. Passing false stores false;
     * it does not remove the key.
     */
    public static void setScanFinished(Context context,boolean finished) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_TRASHSCAN_FINISHED, finished);
        editor.commit();
    }

    /**
     * False until setScanFinished(context, true) has been committed.
     */
    public static boolean isScanFinished(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(KEY_TRASHSCAN_FINISHED, false);
    }

    /**
     * Stores the current wall-clock time in milliseconds, which getScanFinishedTime reads back.
     */
    public static void markScanFinishedTime(final Context context){
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_TRASHSCAN_FINISHED_TIME, System.currentTimeMillis());
        editor.commit();
    }

    
    public static long getScanFinishedTime(Context context){
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 means no finish time has been stored.
        return sp.getLong(KEY_TRASHSCAN_FINISHED_TIME, -1);
    }
    /**
     * Starts the reveal on the next global layout pass. The radius is the layout's diagonal, so
     * the circle covers the whole view from any centre. It is taken inside the listener, once the
     * layout has its size; for example, 1080x1920 gives about 2203.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void startCircularReveal(final Context context, final int cx, final int cy, final CircularRevealAnimator.CircularRevealListener listener, final StickyLayout layout) {
        // A null context or layout starts nothing, and the listener is never called.
        if (context == null || layout == null)
            return;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the reveal runs only once, on the first
                // layout pass. removeOnGlobalLayoutListener exists only from API 16, so older
                // versions use the earlier method name.
                if (Build.VERSION.SDK_INT < 16) {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                final float radius = (float) Math.sqrt(Math.pow(layout.getWidth(), 2) + Math.pow(layout.getHeight(), 2));
                CircularRevealAnimator animator = CircularRevealFactory.create(layout, cx, cy, 0F, radius);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // The reveal lasts 800 ms, growing from radius 0 at (cx, cy) with
                // accelerate-decelerate easing.
                animator.setDuration(800);
                if (listener != null) {
                    animator.setListener(listener);
                }
                // The background colour is set just before the animation starts, so the revealed
                // area shows it.
                layout.setBackgroundColor(context.getResources().getColor(R.color.manage_header_bg_green));
                animator.start();
            }
        });

    }

}
