/*
 * Top-level discover response: status fields plus the PromotionBean entries parsed from
 * "ResponseObject".
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现服务器数据结构
 */
public class DiscoverResponse implements Serializable {
    public int statusCode;

    public String description;

    public int actionId;

    public String statusText;

    public List<PromotionBean> responseObjects;

    /**
     * responseObjects starts as an empty list, so it is never null after construction.
     */
    public DiscoverResponse() {
        responseObjects = new ArrayList<>();
    }

    /**
     * The status text comes from the key "St". Entries are appended to responseObjects and never
     * cleared, so reading twice keeps both sets, and a missing "ResponseObject" array leaves the
     * list as it was.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            statusCode = jsonObject.optInt("StatusCode");
            description = jsonObject.optString("Description");
            actionId = jsonObject.optInt("ActionId");
            statusText = jsonObject.optString("St");
            JSONArray responses = jsonObject.optJSONArray("ResponseObject");
            if (responses != null)
                for (int i = 0; i < responses.length(); i++) {
                    PromotionBean promotionBean = new PromotionBean();
                    promotionBean.readJson(responses.getJSONObject(i));
                    responseObjects.add(promotionBean);
                }
        }
    }
}
