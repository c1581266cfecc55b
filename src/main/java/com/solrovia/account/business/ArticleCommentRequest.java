/*
 * Builds an encrypted POST that carries a comment on an article and keeps the decrypted reply. The
 * constructor captures every comment field and selects the POST_ENCRYPT method. getPostData later
 * serializes those fields, plus the signed-in account name, into JSON. It then encrypts the UTF-8
 * bytes with AppContext.ENCRYPT_KEY. parseResponse decrypts the reply, records its message, and
 * passes it to parseJson only when "code" is 0, so getResult stays null before a reply or after
 * any failure.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.requestor.RequestUrls;
import com.solrovia.commonlib.utils.ResponseParser;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ArticleCommentRequest extends BaseRequestor {

    /**
     * Holds the whole decrypted reply once a code of 0 is seen; null until then.
     */
    private JSONObject result;

    private String articleId;
    private int placeId;
    private int index;
    private String commentId;
    private String comment;
    private int userId;
    private String devId;

    public ArticleCommentRequest(Context cxt, String articleId, int placeId, int index, String commentId, String comment,
                                 int userId, String devId) {
        super(cxt, RequestUrls.getArticleCommentUrl());
        encrypted = true;
        this.articleId = articleId;
        this.commentId = commentId;
        this.comment = comment;
        this.userId = userId;
        this.placeId = placeId;
        this.index = index;
        this.devId = devId;
        needPost = true;
        toastEnabled = true;
        setMethod(RequestOptions.Method.POST_ENCRYPT);
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (json != null) {
            this.result = json;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        // Returns null because all fields travel inside the encrypted JSON body built by
        // getPostData.
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String responseString) throws Exception {
        // Decryption and the code check run only when checkResponse accepts the raw string;
        // otherwise its false result is returned as is.
        boolean res = ResponseUtils.checkResponse(this, responseString);
        if (res) {
            String jsonString = ResponseUtils.decrypt(responseString);
            if (TextUtils.isEmpty(jsonString))
                return false;
            JSONObject json = new JSONObject(jsonString);
            // getInt throws JSONException when "code" is absent, and that exception leaves
            // parseResponse; the message is stored before the code check so it is also kept on
            // failures.
            int code = json.getInt("code");
            this.setMessage(json.optString("message"));
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            parseJson(json);
        }
        return res;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();

        UserInfo info = CurrentAccount.getAccount();
        // The account key is left out when nobody is signed in or the name is empty, instead of
        // being sent blank.
        if (info != null && !TextUtils.isEmpty(info.account)) {
            params.put("account", info.account);
        }

        params.put("articleid", articleId);

        params.put("commentid", commentId);

        params.put("comment", comment);

        params.put("userid", userId);
        // -1 marks an absent place: placeId 3 sends "placeid":3, while -1 leaves the key out
        // entirely.
        if (placeId != -1) {
            params.put("placeid", placeId);
        }

        params.put("index", index);

        params.put("devid", devId);

        String strResult = JSON.toJSONString(params);
        byte[] body = null;
        // Exceptions from encoding or encryption are only printed, so callers never see them
        // thrown from here.
        try {
            body = strResult.getBytes("UTF-8");
            body = CryptoUtils.encrypt(body, body.length, AppContext.ENCRYPT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public JSONObject getResult() {
        return result;
    }
}
