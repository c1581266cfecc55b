package com.solrovia.discover.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Reports a tap on a feed card of a signed-in user (encrypted POST to the banner URL,
 * actionid 2240). The reply carries nothing the caller reads.
 */
public class BannerRequest extends BaseCardRequest {

    private final String userId;
    private final int statInfo;
    private final int cardId;
    private final int newsType;
    private final int articleId;
    private final int source;

    public BannerRequest(Context context, String userId, int statInfo, int cardId, int newsType,
                         int articleId, int source) {
        super(context, CardUrls.bannerUrl());
        needPost = true;
        this.userId = userId;
        this.statInfo = statInfo;
        this.cardId = cardId;
        this.newsType = newsType;
        this.articleId = articleId;
        this.source = source;
    }

    @Override
    protected List<NameValuePair> getParams() {return null;}

    @Override
    public void parseJson(JSONObject data) throws Exception {
    }

    @Override
    protected byte[] getPostData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("account", userId);
        map.put("statinfo", statInfo);
        map.put("id", cardId);
        map.put("type", newsType);
        map.put("articleid", articleId);
        map.put("source", source);
        try {
            byte[] post = JSON.toJSONString(map).getBytes("UTF-8");
            return CryptoUtils.encrypt(post, post.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
