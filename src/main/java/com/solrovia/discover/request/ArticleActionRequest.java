/*
 * Sends an action on an article to the rank endpoint as an encrypted JSON POST body, and keeps
 * nothing from the response because parseJson is empty.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ArticleActionRequest extends BaseCardRequest {

    private String articleId;
    private String callback;
    private int type;
    private String devId;

    /**
     * needPost is set so that the body from getPostData is sent; getParams returns null because
     * every field travels in that body.
     */
    public ArticleActionRequest(Context context, String callback, String articleId, int type, String devId) {
        super(context, CardUrls.rankUrl());
        needPost = true;
        this.callback = callback;
        this.articleId = articleId;
        this.type = type;
        this.devId = devId;
    }

    @Override
    protected List<NameValuePair> getParams() {return null;}

    @Override
    public void parseJson(JSONObject data) throws Exception {
    }

    /**
     * Builds a map with articleid, type and devid, and adds account only for a logged-in user
     * whose account name is non-empty. The map is serialized to JSON, UTF-8 encoded and encrypted
     * with the application context. Exceptions from these steps are printed, not thrown to the
     * caller.
     */
    @Override
    protected byte[] getPostData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        UserInfo user = CurrentAccount.getAccount();
        if (user != null && !TextUtils.isEmpty(user.account)) {
            map.put("account", user.account);
        }
        map.put("articleid", articleId);
        map.put("type", type);
        map.put("devid", devId);
        String data = JSON.toJSONString(map);
        byte[] post = null;
        try {
            post = data.getBytes("UTF-8");
            post = CryptoUtils.encrypt(
                    post, post.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post;
    }
}
