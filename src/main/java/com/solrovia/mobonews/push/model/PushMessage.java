/*
 * Serializable holder for one push message's fields, filled from a JSON object by parseJson.
 */
package com.solrovia.mobonews.push.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推送消息实体
 *
 */

public class PushMessage implements Serializable {
    public static final int OPEN_TYPE_DEFAULT = 0;

    public static final int OPEN_TYPE_URL = 1;

    public String message;
    public int openType;
    public String articleId;
    public String detailUrl;
    public String resourceType;

    public int type;

    public String ticker;
    public String title;
    public String text;

    /**
     * A null object leaves every field as it was. A missing key gives "" for string fields and 0
     * for int fields, so openType then equals OPEN_TYPE_DEFAULT.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            message = jsonObject.optString("message");
            openType = jsonObject.optInt("openType");
            articleId = jsonObject.optString("articleId");
            detailUrl = jsonObject.optString("detailUrl");
            resourceType = jsonObject.optString("resourceType");
            type = jsonObject.optInt("type");

            ticker = jsonObject.optString("ticker");
            title = jsonObject.optString("title");
            text = jsonObject.optString("text");
        }
    }
}
