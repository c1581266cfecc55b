/*
 * Static helpers for placing ads into view containers, plus shared type, style and source
 * constants. showAd sends ad source 2 to GoogleNativeAd and source 4 to NativeAdManager. Other
 * sources do nothing, and the listener is not called. requestAndShowAd first fetches an AdBean
 * from the server and then hands its fields to showAd. showCachedAd instead loads with the first
 * id that AdCache holds. clearAdCaches empties static collections kept by the two loader classes.
 */
package com.solrovia.monetize.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.monetize.R;
import com.solrovia.monetize.ad.AdBean;
import com.solrovia.monetize.ad.AdCallback;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.adrequest.AdRequest;
import com.solrovia.monetize.adview.NativeAdManager;
import com.solrovia.monetize.google.GoogleNativeAd;

import java.util.ArrayList;

public class AdHelper {
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_INTERSTITIAL = 2;
    public final static String AD_TYPE_KEY = "AD_TYPE_KEY";
    public static final int AD_REQUEST_CODE = 10001;
    public static final int AD_SOURCE_ID_BANNER = 2010;
    public static final int AD_SOURCE_ID_NATIVE = 3010;
    public static final int AD_SOURCE_ID_SPLASH = 1020;

    public final static int AD_TYPE_NATIVE = 5;

    public final static int AD_TYPE_VIDEO = 6;
    public final static int AD_TYPE_REWARD = 7;


    public final static int AD_STYLE_A = 3;
    public final static int AD_STYLE_B = 4;
    public final static int AD_STYLE_C = 5;


    public static final int AD_SOURCE_MAX = 21;
    /**
     * Both sizes stay 0 until initScreenSize runs, so readers must call it first.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;
    public final static int MAX_RETRY_COUNT = 4;
    public final static String AD_CLICK_URL_KEY = "ad_click_url_key";
    public final static String AD_IMPRESSION_URL_KEY = "ad_impression_url_key";
    public static ArrayList<AdBean> pendingAds = new ArrayList<AdBean>();
    public final static String PUBNATIVE_NATIVE_TAG = "Pubnative_Native";
    public final static String APPIA_NATIVE_TAG = "Appia_Native";
    public final static String GLISPA_NATIVE_TAG = "Glispa_Native";

    public final static int LAYOUT_STYLE_1 = 1;
    public final static int LAYOUT_STYLE_2 = 2;
    public final static int LAYOUT_STYLE_3 = 3;
    public final static int LAYOUT_STYLE_4 = 4;

    public static final int AD_VIEW_ID = R.id.ad_view_id;

    /**
     * Detaches the view so it can be added to another container; Android rejects adding a child
     * that still has a parent. No-op when there is no parent or it is not a ViewGroup.
     */
    public static void removeViewFromParent(View child) {
        ViewParent parent = child.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(child);
        }
    }

    /**
     * Measures only while either size is not positive, so the first reading is kept afterwards,
     * including after a rotation.
     */
    public static void initScreenSize(Context context) {
        if (SCREEN_WIDTH <= 0 || SCREEN_HEIGHT <= 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            SCREEN_WIDTH = dm.widthPixels;
            SCREEN_HEIGHT = dm.heightPixels;
        }
    }

    /**
     * Maps the bean onto showAd: index becomes requestId and adShowPlace becomes sourceId. adData
     * must not be null.
     */
    public static void bindAdView(Context context, AdBean adData, ViewGroup adContainer,
                                  AdListener listener) {
        showAd(context, adData.adSource, adData.adType, adData.adAccount, adData.index, adData.adId,
                adData.showType, adData.adShowPlace, adContainer, listener);
    }

    /**
     * The listener, when given, is attached before loadAd so that callbacks raised during loading
     * reach it.
     */
    public static void showAd(Context context, int adSource, int adType,
                              String adAccount, int requestId, String adId, int adShowType, int sourceId, ViewGroup container, AdListener listener) {
        switch (adSource) {
            case 2:
                GoogleNativeAd googleNativeAd = new GoogleNativeAd(context, adId, adType, requestId, container, adShowType, sourceId);
                if (listener != null) {
                    googleNativeAd.setListener(listener);
                }
                googleNativeAd.loadAd();
                break;
            case 4:
                NativeAdManager nativeAdManager = new NativeAdManager(context, adType, adId, requestId, container, adShowType, sourceId);
                if (listener != null) {
                    nativeAdManager.setAdListener(listener);
                }
                nativeAdManager.loadAd();
                break;
            default:
                break;
        }

    }

    /**
     * 从服务端获取广告并显示
     */
    public static void requestAndShowAd(final Context context, final int requestId, final int adShowType, final int sourceId, final ViewGroup container, final AdListener listener) {
        // The caller's requestId, show type and sourceId go into the request and are reused when
        // the ad is shown.
        AdRequest adRequest = new AdRequest(context, requestId, adShowType, sourceId, 1);
        adRequest.request(new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor request, String data) {
                if (!(request instanceof AdRequest)) {
                    return;
                }
                AdBean ad = ((AdRequest) request).getAdData();
                // A response with no ad and a request failure both report onAdFailed(-1, -1), so
                // the listener cannot tell them apart.
                if (ad == null) {
                    if (listener != null) {
                        listener.onAdFailed(-1, -1);
                    }
                } else {
                    // The server's ad supplies the source, the type (its showType), the account
                    // and the id. requestId, adShowType and sourceId come from the caller.
                    showAd(context, ad.adSource, ad.showType,
                            ad.adAccount, requestId, ad.adId,
                            adShowType, sourceId, container, listener);
                }
            }

            @Override
            public void onFailure(Requestor request, int errorCode, String error) {
                if (listener != null) {
                    listener.onAdFailed(-1, -1);
                }

            }
        });
    }

    /**
     * Clears shared static state of both loaders at once; it affects every container that relies
     * on those collections.
     */
    public static void clearAdCaches() {
        GoogleNativeAd.adViews.clear();
        NativeAdManager.nativeADs.clear();
        NativeAdManager.nativeDataRefs.clear();
    }

    /**
     * The analytics event is sent before any checks, so it is logged even when nothing gets
     * loaded.
     */
    public static void showCachedAd(Context context, int adSource, int adType, int requestId, int adShowType, int sourceId, ViewGroup container, AdCallback listener) {
        Analytics.onEvent(context, "200027");
        switch (adSource) {
            case 2:
                // For source 2 this reads the source-4 id array from AdCache. It is filled only
                // after AdCache.refreshAd has run. If it is null or empty, nothing loads and the
                // listener hears nothing.
                String[] source4AdIds = AdCache.getInstance(context).getSource4AdIds();
                if (source4AdIds != null && source4AdIds.length > 0) {
                    String adId = source4AdIds[0];
                    NativeAdManager nativeAdManager = new NativeAdManager(context, adType, adId, requestId, container, adShowType, sourceId);
                    if (listener != null) {
                        nativeAdManager.setAdListener(listener);
                    }
                    // Refresh is switched on before loadAd so the load starts with that setting in
                    // place.
                    nativeAdManager.setRefresh(true);
                    nativeAdManager.loadAd();
                }
                break;
            default:
                break;
        }

    }


}
