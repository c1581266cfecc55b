/*
 * A channel entry that carries the channel's own data together with one lead article's data. For
 * multi-article channels it also holds a list of further articles parsed as ArticleBean.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelBean implements Serializable {
    public int id;
    public String name;
    public int articleType;
    public long followersNum;
    public String iconUrl;
    public String summary;
    public int isFollow;

    public int articleId;
    public String articleName;
    public String articleImageUrls;
    public String detailUrl;
    public long viewNum;
    public long commentCount;
    public String publishTime;
    public String articleAuthor;
    public String articleSummary;
    public int index;

    public int isMulti;

    public String recommendUrl;
    public String commentUrl;

    public List<ArticleBean> articles;

    /**
     * Values of ismulti: TYPE_SINGLE for one article, TYPE_MULTI for a channel with a morelist.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_MULTI = 1;

    public boolean expanded = false;

    /**
     * Missing keys give 0 or "" through the opt getters; expanded is never read from JSON.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            name = jsonObject.optString("name");
            articleType = jsonObject.optInt("articleType");
            followersNum = jsonObject.optInt("followersnum");
            iconUrl = jsonObject.optString("iconurl");
            summary = jsonObject.optString("summary");
            isFollow = jsonObject.optInt("isfollow");
            // detailurl belongs to the lead article, and "summary" fills the channel's summary,
            // not articleSummary.
            detailUrl = jsonObject.optString("detailurl");

            articleId = jsonObject.optInt("articleId");
            articleName = jsonObject.optString("articlename");
            articleImageUrls = jsonObject.optString("articleimgurls");
            viewNum = jsonObject.optInt("viewnum");
            commentCount = jsonObject.optInt("commentcount");
            publishTime = jsonObject.optString("publishtime");
            index = jsonObject.optInt("index");
            isMulti = jsonObject.optInt("ismulti");

            recommendUrl = jsonObject.optString("recommendurl");
            commentUrl = jsonObject.optString("commenturl");

            // The morelist is parsed only when ismulti equals TYPE_MULTI and the key exists;
            // getJSONArray throws if the value is not an array. The list is created once and
            // cleared on each read, so a second read replaces its articles rather than adding to
            // them. For example, three entries give articles.size() 3 after every read.
            if (isMulti == TYPE_MULTI && jsonObject.has("morelist")) {
                JSONArray jsonArray = jsonObject.getJSONArray("morelist");
                if (jsonArray != null) {
                    if (articles == null) {
                        articles = new ArrayList<>();

                    }
                    articles.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ArticleBean articleBean = new ArticleBean();
                        articleBean.readJson(jsonArray.getJSONObject(i));
                        articles.add(articleBean);
                    }
                }
            }
        }
    }
}
