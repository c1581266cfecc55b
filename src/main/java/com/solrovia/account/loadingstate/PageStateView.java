/*
 * Shows loading and error states for a page in two ways. The first uses a container this class
 * owns: a centred, full-size layout holding one inflated loading view, which startLoading spins
 * and stopLoading stills, and which is torn down by release when the container leaves the window.
 * The second is showState, which clears a FrameLayout the caller passes in and fills it with a
 * newly inflated loading or error layout on each call. Error layouts carry a retry button that
 * switches the same FrameLayout back to loading, and a button that opens the system settings
 * screen. The showing flag is the only loading state kept between calls.
 */
package com.solrovia.account.loadingstate;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.R;
import com.solrovia.commonlib.utils.AppInfoUtils;

public class PageStateView {
    private Context context;

    private LinearLayout container; // This contains all views.

    /**
     * Set by startLoading and cleared by stopLoading, and read by isLoading; it records the last
     * request, not whether an animation is actually running.
     */
    private boolean showing;

    private View loadingView;
    private Animation loadingAnimation;

    private View errorView;

    private View hostView;// 显示页面状态的 容器view
    /**
     * 加载等待页面
     */
    public static final int STATE_LOADING = 0;

    /**
     * 加载失败页面
     */
    public static final int STATE_FAILED = 1;

    /**
     * 网络为null
     */
    public static final int STATE_NO_NETWORK = 2;

    /**
     * Builds the container at once, so getContainer returns a filled view straight after
     * construction.
     */
    public PageStateView(Context context) {
        this.context = context;

        initViews();
    }

    public PageStateView(Context context, View hostView) {
        this(context);
        this.hostView = hostView;
    }

    private void initViews() {
        // A DetachAwareLayout rather than a plain LinearLayout, so removing the container from its
        // window calls release.
        container = new DetachAwareLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundResource(R.color.webview_loading_bg);

        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated with a null root, so the layout_ attributes on the XML root are dropped and the
        // container's default child params apply.
        loadingView = View.inflate(context, R.layout.webview_loading_for_fileshare,
                null);
        container.addView(loadingView);
    }

    public void startLoading() {
        showing = true;

        // The animation is loaded once and reused by later calls; the linear interpolator keeps
        // the rate constant over each cycle.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.try_loading);
            LinearInterpolator lir = new LinearInterpolator();
            loadingAnimation.setInterpolator(lir);
        }
        // After release has nulled loadingView, startLoading still sets the flag but animates
        // nothing.
        if (loadingView != null) {
            loadingView.startAnimation(loadingAnimation);
        }
    }

    /**
     * 显示加载界面或加载失败界面 0: 加载界面 1: 加载失败界面 2: 网络为null
     */
    public void showState(final FrameLayout layout, int state) {
        layout.setVisibility(View.VISIBLE);
        // Clearing first makes each call replace the previous state view instead of stacking
        // another on top of it.
        layout.removeAllViews();
        // Every state other than STATE_LOADING, unknown values included, takes the error path and
        // shows the general failure text.
        if (state == STATE_LOADING) {
            addLoadingView(layout);
        } else {
            addErrorView(layout, state);
        }
    }

    private void addLoadingView(FrameLayout layout) {
        View loadingView = View.inflate(context, R.layout.layout_loading, null);
        layout.addView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addErrorView(final FrameLayout layout, int state) {
        View errorView = View.inflate(context, R.layout.webview_error, null);
        layout.addView(errorView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView webviewMsgTv = (TextView) errorView
                .findViewById(R.id.webview_error_msg);
        if (state == STATE_NO_NETWORK) {
            webviewMsgTv.setText(R.string.blank_page_connet_network_null_msg);
        } else {
            webviewMsgTv.setText(R.string.blank_page_connet_network_fail_msg);
        }

        // Retry only swaps this FrameLayout back to the loading view through showState; no request
        // is issued from here.
        errorView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showState(layout, STATE_LOADING);
            }
        });

        errorView.findViewById(R.id.go_network_setting).setOnClickListener(networkSettingListener);
    }

    public void stopLoading() {
        // The flag is cleared even after release() has set loadingView to null.
        showing = false;
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    public boolean isLoading() {
        return showing;
    }

    public void prepareErrorView(int errorCode, String errorString, String failingUrl) {
        // The error view is inflated and given its listeners once, then reused by later calls.
        if (errorView == null) {
            errorView = View.inflate(context, R.layout.webview_error, null);

            errorView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            errorView.findViewById(R.id.go_network_setting).setOnClickListener(networkSettingListener);
        }

        ViewGroup.LayoutParams paras = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismissErrorView() {
        if (errorView != null) {
        }
    }

    public View getContainer() {
        return container;
    }

    /**
     * The null checks let this run more than once. removeAllViewsInLayout drops the children
     * without requesting a layout pass.
     */
    public void release() {
        if (loadingView != null) {
            loadingView.setBackgroundDrawable(null);
            loadingView = null;
        }
        if (container != null) {
            container.removeAllViewsInLayout();
        }
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
    }

    private class DetachAwareLayout extends LinearLayout {
        public DetachAwareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
        }

        @Override
        protected void onDetachedFromWindow() {
            // Runs before the superclass call, so a container that has been detached comes back
            // empty and without its animation; initViews is not run again.
            release();
            super.onDetachedFromWindow();
        }
    }

    /**
     * 前往 设置界面
     */
    private View.OnClickListener networkSettingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Settings.ACTION_SETTINGS);
            // The boolean result alone decides whether the user gets the toast saying settings
            // cannot be opened.
            boolean hasSetting = AppInfoUtils.startActivitySafely(v.getContext(), i);
            if (!hasSetting) {
                Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
            }
        }
    };
}
