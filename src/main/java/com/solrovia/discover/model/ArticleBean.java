/*
 * One article entry read from JSON keys, used as the items of ChannelBean's morelist.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleBean implements Serializable {
    public int articleId;
    public String articleName;
    public String imageUrls;
    public String detailUrl;
    public String summary;
    public long viewNum;
    public long commentCount;
    public String publishTime;
    public String author;
    public int index;
    public String recommendUrl;
    public String commentUrl;
    public boolean isRead = false;

    /**
     * A null object leaves every field unchanged, and missing keys give 0 or "" because opt
     * getters are used. isRead is never set from JSON. The id key is "articleId", while the other
     * keys are lowercase.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            articleId = jsonObject.optInt("articleId");
            articleName = jsonObject.optString("articlename");
            imageUrls = jsonObject.optString("articleimgurls");
            detailUrl = jsonObject.optString("detailurl");
            summary = jsonObject.optString("summary");
            // viewnum and commentcount are read with optInt and widened into the long fields.
            viewNum = jsonObject.optInt("viewnum");
            commentCount = jsonObject.optInt("commentcount");
            publishTime = jsonObject.optString("publishtime");
            author = jsonObject.optString("author");
            index = jsonObject.optInt("index");
            recommendUrl = jsonObject.optString("recommendurl");
            commentUrl = jsonObject.optString("commenturl");
        }
    }
}
