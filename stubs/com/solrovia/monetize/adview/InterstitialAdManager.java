package com.solrovia.monetize.adview;

import android.content.Context;

import com.solrovia.monetize.ad.AdCallback;

/**
 * Stand-in for the ad network's interstitial ad: the ad SDK is not part of this build, so loading
 * ends in onAdFailed (no fill).
 */
public class InterstitialAdManager {
    private AdCallback listener;

    public InterstitialAdManager(Context context, String adUnitId, int placeId, int adType) {
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NativeAdManager.postNoFill(listener);
    }
}
