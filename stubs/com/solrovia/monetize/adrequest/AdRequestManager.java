package com.solrovia.monetize.adrequest;

import android.content.Context;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.monetize.display.AdHelper;

/**
 * Stand-in for the ad service's request manager: asks for the ad of the splash (feed ads) and of
 * the video page (banner/interstitial ads) through the AdRequest stand-in, which answers no ad.
 */
public class AdRequestManager {
    private static AdRequestManager instance;

    public static synchronized AdRequestManager getInstance() {
        if (instance == null) {
            instance = new AdRequestManager();
        }
        return instance;
    }

    public void requestFeedAds(Context context, Requestor.RequestCallback callback) {
        new AdRequest(context, AdHelper.AD_REQUEST_CODE, AdHelper.AD_TYPE_NATIVE,
                AdHelper.AD_SOURCE_ID_SPLASH, 1).request(callback);
    }

    public void requestBannerAds(Context context, Requestor.RequestCallback callback) {
        new AdRequest(context, AdHelper.AD_REQUEST_CODE, AdHelper.AD_TYPE_INTERSTITIAL,
                AdHelper.AD_SOURCE_ID_BANNER, 1).request(callback);
    }
}
