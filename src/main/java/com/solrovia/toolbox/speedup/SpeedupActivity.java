/*
 * Full-screen Activity that plays rotating animations while a one-key speedup runs, then shows the
 * result and closes itself. It optimizes through OptimizeManager only if more than a minute has
 * passed since the time stored under "onekeyspeeduptime"; otherwise it shows an already-done
 * message after 1.5 s. The result callback keeps the animation up for at least 3 s before the
 * Handler shows the result layout. Either branch finishes the activity 2 s after the result is
 * shown. When the launch flag is set, the animation view is first moved over the launching
 * shortcut's bounds.
 */
package com.solrovia.toolbox.speedup;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.manage.OptimizeManager;


public class SpeedupActivity extends BaseActivity {
    private static final int MSG_SPEEDUP_DONE = 0x101;
    private static final int MSG_ALREADY_SPEEDUP = 0x102;
    /**
     * Repositioned by positionAnimView when the activity is launched from the desktop shortcut.
     */
    RelativeLayout cleanAnim;
    private OptimizeManager.OptimizeResult result;
    private OptimizeManager optimizeManager;
    private boolean fromOutsideDesktop = false;
    private Rect sourceBounds;
    private View cleanSuccessLayout;

    /**
     * Set only on the optimize path, which is also the only path that registers resultCallback.
     */
    private Long startTime;
    private Long endTime;

    /**
     * One minute: a launch within this time of the stored timestamp shows the already-done message
     * instead of optimizing.
     */
    private static final long SPEEDUP_INTERVAL_MS = 1000l * 60 * 1;

    /**
     * Created during field initialization on the UI thread, so handleMessage runs on the main
     * looper and may update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SPEEDUP_DONE:
                    showResult(false);
                    // Both cases hide the animation, show the result layout, and finish the
                    // activity 2000 ms later.
                    findViewById(R.id.speedup_clean_anim).setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                    break;
                case MSG_ALREADY_SPEEDUP:
                    showResult(true);
                    findViewById(R.id.speedup_clean_anim).setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                    break;
            }
        }

    };
    /**
     * Only stores the result and posts a message, so the view work stays on the handler's thread
     * whatever thread calls this.
     */
    private OptimizeManager.ResultListener resultCallback = new OptimizeManager.ResultListener() {

        @Override
        public void onResult(OptimizeManager.OptimizeResult r) {
            Message msg = handler.obtainMessage(MSG_SPEEDUP_DONE);
            result = r;
            endTime = System.currentTimeMillis();
            // Keeps the animation up for at least 3000 ms. A result after 1200 ms is held 1800 ms
            // longer, and one after 3500 ms is sent at once.
            if (endTime - startTime > 3000) {
                handler.sendMessage(msg);
            } else {
                handler.sendMessageDelayed(msg, 3000 - (endTime - startTime));
            }
            // This timestamp is what onCreate compares against SPEEDUP_INTERVAL_MS on the next
            // launch.
            PreferenceUtils.putLong(SpeedupActivity.this, "onekeyspeeduptime", System.currentTimeMillis());
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature cannot be called once
        // content has been added.
        requestFullscreen();
        // Any exception while reading the extra leaves the flag false.
        try {
            fromOutsideDesktop = getIntent().getBooleanExtra("isFromOutSideDesktop", false);
        } catch (Exception e) {
            fromOutsideDesktop = false;
        }
        setContentView(R.layout.speedup_activity);
        cleanSuccessLayout = findViewById(R.id.cleansuccess_layout);
        // Stays hidden until showResult makes it visible.
        cleanSuccessLayout.setVisibility(View.GONE);
        cleanAnim = (RelativeLayout) findViewById(R.id.speedup_clean_anim);
        if (fromOutsideDesktop) {
            positionAnimView();
        }
        startLoadingAnimations();

        // The default of 0 means that a first launch always optimizes.
        long lastSpeedupTime = PreferenceUtils.getLong(SpeedupActivity.this, "onekeyspeeduptime", 0l);

        if (System.currentTimeMillis() - lastSpeedupTime > SPEEDUP_INTERVAL_MS) {
            startTime = System.currentTimeMillis();
            optimizeManager = OptimizeManager.getInstance(SpeedupActivity.this);
            optimizeManager.collectResult(resultCallback);
        } else {
            Message msg = handler.obtainMessage(MSG_ALREADY_SPEEDUP);
            // Waits 1500 ms so the animation is seen briefly before the message.
            handler.sendMessageDelayed(msg, 1500);
        }
    }

    /**
     * if using outside desktop, then a shortcut anim view would display on the
     * top of the shortcut
     */
    public void positionAnimView() {
        sourceBounds = getIntent().getSourceBounds();
        // With no source bounds, the view keeps its layout position.
        if (sourceBounds != null) {
            // Places the 180x180 view an eighth of the icon width to the left and half the icon
            // height above. Example: left 100, top 400 and a 96x96 icon give margins 88 and 352.
            int leftMargin = sourceBounds.left - sourceBounds.width() / 8;
            int topMargin = sourceBounds.top - sourceBounds.height() / 2;
            int width = 180;
            int height = 180;

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
            param.leftMargin = leftMargin;
            param.topMargin = topMargin;
            cleanAnim.setLayoutParams(param);
        }
    }

    public void showResult(boolean allreadSpeedup) {
        if (cleanSuccessLayout != null) {
            TextView cleanMemory = (TextView) cleanSuccessLayout
                    .findViewById(R.id.clean_memory);
            TextView toastTitle = (TextView) cleanSuccessLayout
                    .findViewById(R.id.one_speed_toast_title);
            // true shows the already-done title with an empty count. false shows the speedup
            // title, and the kill count when a result exists.
            if (allreadSpeedup) {
                toastTitle.setText(R.string.one_key_already);
                cleanMemory.setText("");
            } else {
                toastTitle.setText(R.string.one_speed_toast_title);
                if (result != null) {
                    cleanMemory.setText(String.valueOf(result.killCount));
                }
            }
            // Tapping the result layout opens this app's launch intent.
            cleanSuccessLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent intent = AppContext.context.getPackageManager()
                            .getLaunchIntentForPackage(getPackageName());
                    startActivity(intent);
                }
            });
            cleanSuccessLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * start the loading anim, which means the main progress anim
     */
    public void startLoadingAnimations() {
        // set the loading img anim
        Animation anim_loading = AnimationUtils.loadAnimation(this,
                R.anim.speedup_loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps each rotation at a steady speed.
        anim_loading.setInterpolator(lin);
        findViewById(R.id.clean_loading_img).startAnimation(anim_loading);
        // set the center img anim
        Animation anim_center = AnimationUtils.loadAnimation(this,
                R.anim.speedup_center_rotate);
        anim_center.setInterpolator(lin);
        findViewById(R.id.clean_center_img).startAnimation(anim_center);
        // set the outside img anim
        Animation anim_outside = AnimationUtils.loadAnimation(this,
                R.anim.speedup_outside_rotate);
        anim_outside.setInterpolator(lin);
        findViewById(R.id.clean_outside_img).startAnimation(anim_outside);
    }

    private void requestFullscreen() {
        // Only below KitKat are the title removed and full-screen set here; on later versions the
        // window is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
