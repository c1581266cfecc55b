/*
 * Hosts a web page in a fragment whose web view is created lazily, the first time the fragment is
 * both resumed and visible after its view is built. createView marks a load as pending and applies
 * the day or night overlay colour. initWebView then replaces any old web view, wires the page
 * callbacks and pull-to-refresh, and loads the URL from the arguments or, failing that, the
 * pending URL. Page start and finish go to an optional listener, and night-mode events recolour
 * the overlay while the view exists.
 */
package com.solrovia.discover.fragment;

import android.graphics.Bitmap;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.LoadingView;
import com.solrovia.commonlib.ui.pulltorefresh.PtrClassicFrameLayout;
import com.solrovia.commonlib.ui.pulltorefresh.PtrFrameLayout;
import com.solrovia.commonlib.ui.pulltorefresh.PtrHandler;
import com.solrovia.commonlib.ui.pulltorefresh.PtrUtils;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;

import in.srain.cube.mints.base.TitleBaseFragment;

import java.lang.reflect.Field;

public class CustomBrowser extends TitleBaseFragment implements EventListener {
    public static final String KEY_URL = "URL";
    public static final String KEY_CREATIVE_ID = "mopub-dsp-creative-id";

    public static final int MODE_ONE = 1;
    public static final int MODE_DEFAULT = MODE_ONE;
    private View rootView;
    private TextView nightScreenView;
    private Context hostActivity;

    /**
     * Must be set before the web view is initialized, because loadInitialUrl reads it only then.
     */
    private String pendingUrl;// 参数中没有 URL 时使用的地址
    private String url;
    /**
     * True from createView until initWebView runs, so the web view is built once per view creation
     * even though both onResume and setUserVisibleHint can trigger it.
     */
    private boolean pendingLoad;
    private boolean loadEnabled = true;
    public X5WebView webView;
    private ViewGroup parentView;
    private LoadingView loadingView;
    private View errorView;
    private PtrClassicFrameLayout refreshLayout;
    private OnPageEventListener listener;
    private TextView titleView;

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public PtrClassicFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    @NonNull
    public X5WebView getWebView() {
        return webView;
    }

    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }

    public void setListener(OnPageEventListener listener) {
        this.listener = listener;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // Recreating the view re-arms the load, so the next visible resume builds a new web view.
        pendingLoad = true;
        hostActivity = getActivity();
        getTitleHeaderBar().setVisibility(View.GONE);

        // The root view is reused when the view is recreated and is detached from any previous
        // parent before being returned.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.cutom_browser_layout, null);

        final ViewGroup mContainer = (ViewGroup) rootView.getParent();
        if (mContainer != null) {
            mContainer.removeView(rootView);
        }

        nightScreenView = (TextView) rootView.findViewById(R.id.night_screen);
        // The overlay colour follows the theme at creation; later theme changes arrive through
        // onEvent, registered until onDestroyView.
        if (ThemeUtils.isNightMode()) {
            nightScreenView.setBackgroundColor(getResources().getColor(R.color.common_night_screen));
        } else {
            nightScreenView.setBackgroundColor(getResources().getColor(R.color.view_bg));
        }

        EventBus.register(EventType.NIGHT_MODE, this);

        return rootView;
    }

    private void loadInitialUrl() {
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString(KEY_URL);
        }

        // The URL argument wins; the pending URL is used only when the argument is missing or
        // empty, and with neither, nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(pendingUrl)) {
            webView.loadUrl(pendingUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is already visible when it resumes; setUserVisibleHint covers a
        // later switch to visible.
        if (getUserVisibleHint()) {
            initWebView();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            initWebView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child fragment manager field by reflection
            // after detaching. If the field is absent in the support library in use, the lookup
            // failure is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void initWebView() {
        if (pendingLoad) {
            pendingLoad = false;
            // Reports RESULT_OK to the host activity once the page is being set up.
            getActivity().setResult(Activity.RESULT_OK);
            // A previous web view is removed and destroyed before the new one is added, so the
            // container holds one at a time.
            if (webView != null) {
                ((ViewGroup) rootView.findViewById(R.id.web_framelayout)).removeView(webView);
                webView.destroy();
            }
            webView = new X5WebView(getActivity());
            webView.setId(R.id.webview);
            RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(webViewLayoutParams);
            ((ViewGroup) rootView.findViewById(R.id.web_framelayout)).addView(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    onUrlLoaded(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    onUrlFinished(url);
                }
            });
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.fragment_rotate_header_with_view_group_frame);
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Pull-to-refresh reloads the current page; onUrlLoaded closes the header
                    // again when loading starts.
                    webView.reload();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                                 View header) {

                    // A pull starts a refresh only when PtrUtils reports that the web content can
                    // be pulled down.
                    return PtrUtils.checkContentCanBePulledDown(frame, webView, header);

                }
            });

            refreshLayout.setLastUpdateTimeRelateObject(this);
            // Tuning: pull resistance 1.7, refresh after pulling 1.2 header heights, 200 ms and
            // 1000 ms close durations, pull-to-refresh mode off, and the header kept during
            // refresh.
            refreshLayout.setResistance(1.7f);
            refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            refreshLayout.setDurationToClose(200);
            refreshLayout.setDurationToCloseHeader(1000);
            refreshLayout.setPullToRefresh(false);
            refreshLayout.setKeepHeaderWhenRefresh(true);
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);

            loadInitialUrl();
        }
    }

    public void finishActivity() {
        ((ViewGroup) getActivity().getWindow().getDecorView()).removeAllViews();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(EventType.NIGHT_MODE, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // JavaScript is turned off, the web view destroyed and the reference dropped, so later
            // lifecycle calls find no web view.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.destroy();
            webView = null;
        }

    }

    public void onUrlLoaded(String url) {
        if (listener != null) {
            listener.onPageStarted(url);
        }

        if (refreshLayout != null) {
            // The refresh header closes when the next page starts loading, not when it finishes.
            refreshLayout.refreshComplete();
        }

    }

    public void onUrlFinished(String url) {
        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    /**
     * Optional callback set with setListener; each event is skipped when none is set.
     */
    public interface OnPageEventListener {
        void onPageStarted(String url);

        void onPageFinished(String url);
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        // Events without an intent are ignored; the listener is registered only between createView
        // and onDestroyView, so the overlay view exists when this runs.
        if (type == EventType.NIGHT_MODE && intent != null) {

            int theme = intent.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
            // MODE_NIGHT selects the night colour. A missing extra defaults to MODE_DAY, which
            // gives the day colour.
            if (theme == ThemeUtils.MODE_NIGHT) {
                nightScreenView.setBackgroundColor(getResources().getColor(R.color.common_night_screen));
            } else {
                nightScreenView.setBackgroundColor(getResources().getColor(R.color.view_bg));
            }
        }
    }
}
