/*
 * Holds mutable request parameters for one ad load: app and unit identifiers, a token, an ad type
 * and a map of extra values keyed by string. Setters store values as given; only the extras map
 * filters its keys.
 */
package com.solrovia.monetize.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求广告的参数
 */
public class AdParams {

    private String appId;

    private String appKey;

    private String placementId;// 媒体id

    private String adUnitId;// 广告单元id

    private String token;

    private int adType;// 广告类型

    /**
     * Final, so the map instance is never replaced; entries change only through putExtra.
     */
    private final Map<String, Object> extras = new HashMap<String, Object>();


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public Object getExtra(String key) {
        // An empty key always yields null, and a null key throws from isEmpty. Otherwise it
        // returns the stored value, or null if the key is absent.
        return key.isEmpty() ? null : extras.get(key);
    }

    public void putExtra(String key, Object value) {
        // Empty keys are dropped without notice, which matches getExtra never looking them up.
        // Putting an existing key replaces its value.
        if(!key.isEmpty()) {
            extras.put(key, value);
        }
    }
}
