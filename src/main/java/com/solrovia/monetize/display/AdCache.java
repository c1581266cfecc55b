/*
 * Keeps one process-wide record of the last ad fetched from the server, stored through
 * ContextHelper under the "/cacheAd/" key, and the three id arrays read from it. refreshAd reloads
 * the stored ad, then either reuses it while the time saved in preferences is still within the
 * interval from config entry 1016, or starts a new request. A successful request stamps the time,
 * replaces the ad and stores it. The id getters return null until refreshAd has filled the arrays,
 * either at once from a fresh stored ad or later in the request callback.
 */
package com.solrovia.monetize.display;

import android.content.Context;

import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.monetize.ad.AdBean;
import com.solrovia.monetize.adrequest.AdRequest;

/**
 * Process-wide holder of the last server ad and the three ad id arrays taken from it.
 */
public class AdCache {
    /**
     * Marked volatile so that a thread passing the unlocked null check in getInstance also sees
     * the fully built object.
     */
    private static volatile AdCache instance = null;
    private AdBean cachedAd;
    private ContextHelper storage;
    private Context context;
    private String[] showType5AdIds;
    private String[] showType3AdIds;
    private String[] source4AdIds;

    /**
     * Only the first caller's context is kept; once the instance exists, the context passed by
     * later calls is ignored.
     */
    public static AdCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache(context);
                }
            }
        }
        return instance;
    }

    private AdCache(Context context) {
        this.context = context;
        storage = new ContextHelper(this.context);
    }

    public void saveAd(AdBean ad) {
        storage.saveObject("/cacheAd/", ad);
    }

    /**
     * cachedAd is left as it was when nothing is stored or the stored object is not an AdBean.
     */
    public void loadSavedAd() {
        Object obj = storage.readObject("/cacheAd/");
        if (obj instanceof AdBean) {
            cachedAd = (AdBean) obj;
        }

    }

    public void refreshAd() {
        //判断跟上次请求有多久
        long lastTime = PreferenceUtils.getLong(context, "cache_ad_load", 0L);
        // Reloading before the freshness test makes the decision below use the stored copy, which
        // is the one the success callback saved.
        loadSavedAd();
        String interval = CacheCleaner.getConfigValue(1016, null);
        // A missing or non-numeric config value leaves the interval at 0, so the test below only
        // passes if the saved time is ahead of the clock, and nearly every call requests anew.
        int intervalCount = 0;
        if (interval != null) {
            try {
                intervalCount = Integer.parseInt(interval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example with interval 3: a load 2 units ago gives lastTime + 3 units, still ahead of
        // now, so the stored ad's ids are reused; after 4 units the else branch requests again.
        if ((lastTime + intervalCount * TimeConstants.UNIT_MILLIS) > System.currentTimeMillis() &&
                cachedAd != null) {
            if (cachedAd != null) {
                showType5AdIds = cachedAd.adIdsShowType5;
                showType3AdIds = cachedAd.adIdsShowType3;
                source4AdIds = cachedAd.adIdsSource4;
            }

        } else {
            // 向服务器请求广告
            AdRequest adRequest = new AdRequest(context, 0, 0, 0, 2);
            // The request is asynchronous, so refreshAd returns before the arrays change, and on
            // failure they keep whatever they held.
            adRequest.request(new Requestor.RequestCallback() {

                @Override
                public void onSuccess(Requestor request, String result) {
                    // The time is saved before any check, so a response with no ad still starts a
                    // new interval and suppresses requests until it ends.
                    PreferenceUtils.putLong(context, "cache_ad_load", System.currentTimeMillis());
                    if (!(request instanceof AdRequest)) {
                        return;
                    }
                    AdRequest adRequest = (AdRequest) request;
                    // A null result clears cachedAd but keeps the previous id arrays.
                    cachedAd = adRequest.getAdData();

                    if (cachedAd != null) {
                        showType5AdIds = cachedAd.adIdsShowType5;
                        showType3AdIds = cachedAd.adIdsShowType3;
                        source4AdIds = cachedAd.adIdsSource4;
                        saveAd(cachedAd);
                    }

                }

                @Override
                public void onFailure(Requestor request, int errorCode, String error) {
                    // 请求失败
                }
            });

        }
    }

    public String[] getSource4AdIds() {
        return source4AdIds;
    }

    public String[] getShowType5AdIds() {
        return showType5AdIds;
    }

    public String[] getShowType3AdIds() {
        return showType3AdIds;
    }
}
