/*
 * One goods ad from a promotion's "Ads" array, mapping ImgUrl, JumpUrl, GdsId and GdsRefresh; a
 * null object changes nothing.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONObject;

public class GoodsBean implements Serializable {
    public String imgUrl;

    public String goodsId;

    public String jumpUrl;

    public int refreshInterval;

    public void readJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            imgUrl = jsonObject.optString("ImgUrl");
            jumpUrl = jsonObject.optString("JumpUrl");
            goodsId = jsonObject.optString("GdsId");
            refreshInterval = jsonObject.optInt("GdsRefresh");
        }
    }
}
