package com.solrovia.monetize.adview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solrovia.monetize.ad.AdCallback;

/**
 * Stand-in for the ad network's splash ad: the ad SDK is not part of this build, so loading ends
 * in onAdFailed (no fill) and the splash goes on to the main screen.
 */
public class SplashAdManager {
    private AdCallback listener;

    public SplashAdManager(Context context, String adId, ViewGroup container, View countdownView) {
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    public void loadSplashAd() {
        NativeAdManager.postNoFill(listener);
    }
}
