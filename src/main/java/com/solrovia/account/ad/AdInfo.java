/*
 * Holds one ad's id, image URL, target URL, button text, open mode and tab place, filled either
 * directly or from a JSON object.
 */
package com.solrovia.account.ad;

import org.json.JSONObject;

public class AdInfo {

    public int adId;

    public String imageUrl;

    public String detailUrl;

    public String buttonWord;

    //WEBVIEW(1) BROWSER(0)
    public int openUrlType;

    public static final int TYPE_WEBVIEW = 1;

    public static final int TYPE_BROWSER = 0;

    public int placeId;

    public AdInfo() {

    }

    public AdInfo(JSONObject object) {
        parseFrom(object);
    }

    public AdInfo(int adId, String imageUrl, String detailUrl, String buttonWord, int openUrlType, int placeId) {
        super();
        this.adId = adId;
        this.imageUrl = imageUrl;
        this.detailUrl = detailUrl;
        this.buttonWord = buttonWord;
        this.openUrlType = openUrlType;
        this.placeId = placeId;
    }

    /**
     * A null object leaves the fields unchanged. Missing keys give 0 or an empty string, so an ad
     * without openurltype opens in the browser, since TYPE_BROWSER is 0, and an ad without placeid
     * switches no tab.
     */
    public void parseFrom(JSONObject object) {
        if (object != null) {
            adId = object.optInt("id");
            imageUrl = object.optString("imgUrl");
            detailUrl = object.optString("detailUrl");
            buttonWord = object.optString("buttonWord");
            openUrlType = object.optInt("openurltype");
            placeId = object.optInt("placeid");
        }
    }

}
