package com.solrovia.monetize.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.solrovia.monetize.ad.AdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad network's native ads (source 4): the ad SDK is not part of this build, so
 * every load ends in onAdFailed (no fill) on the main thread.
 */
public class NativeAdManager {
    static final int SOURCE = 4;
    static final int ERROR_NO_FILL = 3;

    /** Loaded ads kept for reuse, by ad id; stays empty without an ad SDK. */
    public static Map<String, Object> nativeADs = new HashMap<String, Object>();
    public static List<Object> nativeDataRefs = new ArrayList<Object>();

    private AdCallback listener;
    private boolean refresh;

    public NativeAdManager(Context context, int adType, String adId, int requestId,
                           ViewGroup container, int adShowType, int sourceId) {
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    /** Whether to load a fresh ad instead of reusing a kept one. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void loadAd() {
        postNoFill(listener);
    }

    static void postNoFill(final AdCallback listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(SOURCE, ERROR_NO_FILL);
                }
            }
        });
    }
}
