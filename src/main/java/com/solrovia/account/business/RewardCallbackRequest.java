/*
 * Sends a reward callback for the signed-in account, carrying the callback string, the redDigg
 * value, a count and a device id as encrypted JSON. getPostData returns null when no account is
 * present. Otherwise it encrypts the JSON body with AppContext.ENCRYPT_KEY. parseResponse decrypts
 * the reply and stores it through parseJson only when its code is 0, which getResult then exposes.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseParser;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 奖励回调请求类
 * @ClassName RewardCallbackRequest
 */
public class RewardCallbackRequest extends AccountBaseRequestor {

    /**
     * Whole decrypted reply of a code 0 response; null otherwise.
     */
    private JSONObject result;
    private String callback = null;
    private String redDigg;
    private int count;
    private String devId;

    public RewardCallbackRequest(Context context, String callback, String redDigg, int count, String devId) {
        super(context, AccountConfig.getRewardCallbackUrl());
        encrypted = true;
        this.callback = callback;
        this.redDigg = redDigg;
        this.count = count;
        this.devId = devId;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            this.result = json;
        }
    }

    @Override
    protected byte[] getPostData() {
        byte[] body = null;
        // Without a current account no map is built and the body stays null.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Unlike the book requests, st is not sent; callback, reddigg, count and devid are
            // always put, and count goes out as given, so 0 is sent as "count":0.
            params.put("account", CurrentAccount.getAccount().account);
            params.put("callback", callback);
            params.put("reddigg", redDigg);
            params.put("count", count);
            params.put("devid", devId);
            // fastjson serializes the map to JSON text, which is then UTF-8 encoded and encrypted;
            // exceptions are only printed.
            String formatParams = JSON.toJSONString(params);
            try {
                body = formatParams.getBytes("UTF-8");
                body = CryptoUtils.encrypt(body, body.length, AppContext.ENCRYPT_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String responseString) throws JSONException, Exception {
        // checkResponse gates decryption; a missing "code" makes getInt throw JSONException out of
        // this method.
        boolean res = ResponseUtils.checkResponse(this, responseString);
        if (res) {
            String jsonString = ResponseUtils.decrypt(responseString);
            if (TextUtils.isEmpty(jsonString))
                return false;

            JSONObject json = new JSONObject(jsonString);
            int code = json.getInt("code");
            this.setMessage(json.optString("message"));
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            // Reached only with code 0, so result keeps its previous value after a failed reply.
            parseJson(json);
        }
        return res;
    }

    public JSONObject getResult() {
        return result;
    }
}
