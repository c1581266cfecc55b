/*
 * Shows a Google Mobile Ads banner in a given container and passes its lifecycle events to an
 * AdCallback with source code 2. loadAd either reuses a banner cached for the same slot in the
 * static adViews map or, when an ad unit id is set, creates a new AdView with this object as its
 * listener. A successful load attaches the view and caches it under slotId. Later instances for
 * that slot then move the cached view into their own container instead of requesting again.
 * setListener must be called before loadAd for the cached path to notify the caller, since that
 * path calls back at once.
 */
package com.solrovia.monetize.google;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solrovia.monetize.ad.AdCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

/**
 * google的banner广告的实现类
 */
public class GoogleBannerAd extends AdListener {
    private Context context;// 上下文
    private ViewGroup container;// 父容器
    private AdView adView;// 广告view
    private AdCallback listener;
    private String adUnitId;// 广告单元id
    public  int slotId ;// 广告位
    /**
     * Shared by all instances and keyed by slot index. It holds views only after a successful load
     * with a container, and destroy clears it per slot.
     */
    public static Map<Integer, AdView> adViews = new HashMap<Integer, AdView>();// 放广告view的集合

    public GoogleBannerAd(Context context, String adUnitId, ViewGroup container, int index) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        this.slotId = index;
    }

    public void loadAd() {
        // Below API level 9 nothing is loaded and no callback fires.
        if (Build.VERSION.SDK_INT < 9) {
            return;
        }
        // A cached view wins over the ad unit id. With no cache and a null or empty id, the call
        // does nothing.
        if (adViews.get(slotId) != null) {
            showCachedAdView();
        } else if ((adUnitId != null) && (adUnitId.length() > 0)) {
            requestAd();
        }
    }

    public View getAdView() {
        return adView;
    }

    public View getContainer() {
        return container;
    }

    /**
     * Does nothing before loadAd has set adView, or while another container shows the shared
     * view. The cache entry is removed before destroy() is called.
     */
    public void destroy() {
        if (adView == null) {
            return;
        }
        if (adView.getParent() != null && adView.getParent() != container) {
            return;
        }
        // Removes the entry only when it holds this instance's view, so a newer view cached for
        // the slot stays.
        if (adViews.get(slotId) == adView) {
            adViews.remove(slotId);
        }
        adView.destroy();
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    /**
     * 重新加载ad
     */
    private void requestAd() {
        // Each request builds a fresh banner-sized AdView, replacing the adView reference.
        adView = new AdView(context);
        AdRequest request = new AdRequest.Builder().build();
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(this);
            adView.loadAd(request);
            Log.d("Google", "Google loadSingleAd...");
    }

    public Context getContext() {
        // Returns the container's application context, or the constructor context when there is no
        // container.
        return container != null ? container.getContext().getApplicationContext() : context;
    }

    private void showCachedAdView() {
        try {
            adView = adViews.get(slotId);
            if (adView != null && container != null) {
                // The view must be detached from its current parent because a View can have only
                // one parent; otherwise addView would throw.
                container.removeAllViews();
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView.setVisibility(View.VISIBLE);
                container.addView(adView);
            }
            // The callback fires even when container is null and nothing was attached.
            if (listener != null) {
                listener.onAdLoaded(2);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded() {
        // With no container, the loaded view is neither shown nor cached, yet the listener still
        // gets onAdLoaded.
        if (container != null) {
            container.removeAllViews();
            adView.setVisibility(View.VISIBLE);
            container.addView(adView);
            //缓存广告view的集合
            adViews.put(slotId, adView);

        }

        if (listener != null) {
            listener.onAdLoaded(2);
        }
        Log.d("Google", "Google banner ad loaded successfully. Showing ad...");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onAdFailed(2, errorCode);
        }
        Log.d("Google", "Google banner ad failed to load==" + errorCode);
    }

    /**
     * Opening the ad is reported to the callback as a click.
     */
    @Override
    public void onAdOpened() {
        if (listener != null) {
            listener.onAdClicked(2);
        }
        Log.d("Google", "Google banner ad clicked.");
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed(2);
        }
        Log.d("Google", "Google banner ad closed.");
    }

    @Override
    public void onAdLeftApplication() {
    }
}
