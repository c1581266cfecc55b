/*
 * Shows a Google Mobile Ads native express view in a container and caches loaded views by size
 * class. It reports show, click and failure events to StatAnalytics. loadAd reuses the static
 * cache entry for this instance's size code, or requests a new NativeExpressAdView sized from
 * adSize. On success the view is cached only if that size has no entry yet. It is shown only if
 * the container's tag still matches this instance's index, so results for an older index are not
 * displayed. On failure it notifies the callback, hands the slot to AdHelper.showCachedAd and
 * records failure events.
 */
package com.solrovia.monetize.google;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.EventType;
import com.solrovia.monetize.ad.AdCallback;
import com.solrovia.monetize.ad.AdEventReporter;
import com.solrovia.monetize.display.AdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * googleNative广告
 */
public class GoogleNativeAd extends AdListener {
    private Context context;// 上下文
    private ViewGroup container;// 父容器
    private int adSize = 0;// 广告size
    private int sizeCode;
    private NativeExpressAdView adView;// 广告view
    private AdCallback listener;// 广告回调
    private String adUnitId;// 广告单元id
    private int adIndex = 0;// 广告位
    private int position;
    private int showPlace;

    /**
     * Keyed by size code, not by slot, so every instance of the same size class shares one view.
     */
    public static Map<Integer, NativeExpressAdView> adViews = new HashMap<Integer, NativeExpressAdView>();// 缓存

    private static final int SIZE_LARGE = 1;
    private static final int SIZE_STANDARD = 2;

    public GoogleNativeAd(Context context, String adUnitId, int adSize, int position, ViewGroup container,
                          int index, int showPlace) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        this.adSize = adSize;
        // Must follow the adSize assignment, since computeSizeCode reads that field.
        sizeCode = computeSizeCode();
        this.adIndex = index;
        this.position = position;
        this.showPlace = showPlace;
    }

    public void loadAd() {
        if (Build.VERSION.SDK_INT < 9) {
            return;
        }
        // The cached view for this size wins. Otherwise a request is made only with a non-empty ad
        // unit id.
        if (adViews.get(sizeCode) != null) {
            showAd();
        } else if ((adUnitId != null) && (adUnitId.length() > 0)) {
            requestAd();
        }
    }

    /**
     * Turns adSize into the cache key: 7 gives SIZE_LARGE, and any other value gives
     * SIZE_STANDARD.
     */
    private int computeSizeCode() {
        switch (adSize) {
            case 7:
                return SIZE_LARGE;
            default:
                return SIZE_STANDARD;
        }
    }

    public View getAdView() {
        return adView;
    }

    public View getContainer() {
        return container;
    }

    public void destroy() {
        if (adView == null) {
            return;
        }
        if (adView.getParent() != null && adView.getParent() != container) {
            return;
        }
        // Removes the cache entry only if it still holds this instance's view.
        if (adViews.get(sizeCode) == adView) {
            adViews.remove(sizeCode);
        }
        adView.destroy();
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    //重新加载view
    private void requestAd() {
        adView = new NativeExpressAdView(context);
        AdRequest request = new AdRequest.Builder().build();
        adView.setAdUnitId(adUnitId);
        setupAdSize();
        adView.setAdListener(this);
        adView.loadAd(request);
        Log.d("Google", "Google loadSingleAd...");
    }

    // 宽度-1表示占满全宽
    private void setupAdSize() {
        switch (adSize) {
            case 7:
                adView.setAdSize(new AdSize(-1, 250));
                break;
            default:
                adView.setAdSize(new AdSize(-1, 100));
                break;
        }
    }

    public Context getContext() {
        return container != null ? container.getContext().getApplicationContext() : context;
    }

    /**
     * 将缓存的广告view展示到父容器中
     */
    private void showAd() {
        try {
            adView = adViews.get(sizeCode);
            if (adView != null && container != null) {
                // The view must be detached from its old parent before addView. Unlike the banner
                // path, the container's other children are kept.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView.setVisibility(View.VISIBLE);
                adView.setId(AdHelper.AD_VIEW_ID);
                try {
                    container.setVisibility(View.VISIBLE);
                    // Only the first child is checked; if it is an ImageView, it is hidden while
                    // the ad is added after it.
                    View view = container.getChildAt(0);
                    if (view != null && view instanceof ImageView) {
                        view.setVisibility(View.GONE);
                    }
                    container.addView(adView);

                    //设置透明度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (NightModeUtil.isNightMode()) {
                            container.setAlpha(0.5f);
                        } else {
                            container.setAlpha(1.0f);
                        }
                    }
                } catch (Exception e) {
                    // Failures while attaching are only logged, and the listener is still notified
                    // below.
                    Log.d("Google", "exception = " + e.getMessage());
                }
            }

            // The show stat event, with code 200057 (EVENT_SHOW's value) and 0 in the error-code
            // position, is sent only when a listener is set.
            if (listener != null) {
                listener.onAdLoaded(2);
                //展示打点
                StatAnalytics.onAdEvent(EventType.appContext, 200057, "200057", 0, 200057, "200057", 0, AppConstants.AD_EVENT_TAG, null, 2, adUnitId, 0, position, showPlace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        //添加广告view的缓存集合
        if (adViews.get(sizeCode) == null) {
            adViews.put(sizeCode, adView);
        } else if (adViews.get(sizeCode) != adView) {
            adView.destroy();
            adView = adViews.get(sizeCode);
        }

        // 只更新最新的广告
        if (String.valueOf(adIndex).equals(container.getTag().toString())) {
            showAd();
            Log.d("Google", "Google native ad loaded successfully. Showing ad...");
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onAdFailed(2, errorCode);
        }
        // Runs after the failure callback and gives AdHelper.showCachedAd this instance's size,
        // position, index, place, container and listener.
        AdHelper.showCachedAd(context, 2, adSize, position, adIndex, showPlace, container, listener);
        // Failure is then reported twice: to Analytics under EVENT_FAILED with no label, and to
        // StatAnalytics with the error code.
        Log.d("Google", "Google native ad failed to load==" + errorCode);
        //添加打点
        Analytics.onEvent(context, String.valueOf(AdEventReporter.EVENT_FAILED));
        //失败打点
        StatAnalytics.onAdEvent(context, 200059, "200059", 0, 200059, "200059", 0, AppConstants.AD_EVENT_TAG, null, 2, adUnitId, errorCode, position, showPlace);

    }

    @Override
    public void onAdOpened() {
        // An opened ad counts as a click. The callback gets it, and the 200058 (EVENT_CLICK) stat
        // event below is sent even without a listener.
        if (listener != null) {
            listener.onAdClicked(2);
        }
        Log.d("Google", "Google native ad clicked.");
        //添加点击打点
        StatAnalytics.onAdEvent(context, 200058, "200058", 0, 200058, "200058", 0, AppConstants.AD_EVENT_TAG, null, 2, adUnitId, 0, position, showPlace);
    }

    @Override
    public void onAdClosed() {
        // Closing only notifies the callback; no stat event is sent.
        if (listener != null) {
            listener.onAdClosed(2);
        }

        Log.d("Google", "Google native ad closed.");
    }

    @Override
    public void onAdLeftApplication() {
    }
}
