/*
 * Sends a signed, encrypted request about an article's tags to the feed URL and reports only
 * whether the server accepted it. `getPostData` builds a map of the session account, article id,
 * type, optional place and index, and device id, then serialises it with fastjson. When a tags
 * array was given, it reparses that string into an org.json object so the array can be added
 * before encryption. `parseResponse` lets `ResponseUtils` do the first check and the decryption,
 * then requires a code of 0. `parseJson` keeps nothing, so no reply data is exposed.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: ArticleTagRequest.java</p>
 * <p>Description:文章标签请求类 </p>
 */
public class ArticleTagRequest extends BaseCardRequest {

    private String source;
    private int placeId = -1;
    private int index = -1;

    private String articleId;
    /**
     * Null by default. The short constructor leaves it null, and then no tags key is sent.
     */
    private JSONArray tags = null;

    private String devId;

    private int type;

    /**
     * Builds a request without tags. Both constructors mark the request as signed and target the
     * feed URL.
     */
    public ArticleTagRequest(Context context, String source, String articleId, int type,
            int placeId, int index, String devId) {
        super(context, CardUrls.feedUrl());
        isSigned = true;
        this.source = source;
        this.articleId = articleId;
        this.type = type;
        this.placeId = placeId;
        this.index = index;
        this.devId = devId;
    }

    /**
     * Same as the short constructor, but also keeps a tags array to merge into the body.
     */
    public ArticleTagRequest(Context context, String source, String articleId, int type,
            int placeId, int index, String devId, JSONArray tags) {
        super(context, CardUrls.feedUrl());
        isSigned = true;
        this.source = source;
        this.articleId = articleId;
        this.type = type;
        this.placeId = placeId;
        this.index = index;
        this.devId = devId;
        this.tags = tags;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        UserInfo user = CurrentAccount.getAccount();
        if (user != null && !TextUtils.isEmpty(user.account)) {
            dataMap.put("account", user.account);
        }
        dataMap.put("articleid", articleId);
        dataMap.put("type", type);
        // -1 leaves placeid, and likewise index below, out of the body.
        if (placeId != -1) {
            dataMap.put("placeid", placeId);
        }
        if (index != -1) {
            dataMap.put("index", index);
        }
        dataMap.put("devid", devId);
        String dataStr = JSON.toJSONString(dataMap);
        // The fastjson string is reparsed into org.json so the `JSONArray` can be added. For
        // example, {"articleid":"7","type":1} becomes {"articleid":"7","type":1,"tags":[...]}.
        if (tags != null) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(dataStr);
                jo.put("tags", tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataStr = jo.toString();
        }

        byte[] data = null;
        try {
            data = dataStr.getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void parseJson(JSONObject object) throws Exception {
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws Exception {
        // `checkResponse` sets the starting result. When it is false, the method returns false
        // without decrypting anything.
        boolean isSuccess = ResponseUtils.checkResponse(this, result);
        if (isSuccess) {
            result = ResponseUtils.decrypt(result);
            // A reply that decrypts to an empty or null string counts as a failure.
            if (TextUtils.isEmpty(result))
                return false;
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("code");
            setMessage(jo.optString("message"));
            if (code != 0) {
                setErrorCode(code);
                // A nonzero code records the error and fails. Code 0 leaves `isSuccess` true
                // without parsing anything further.
                return false;
            }
        }
        return isSuccess;
    }

}
