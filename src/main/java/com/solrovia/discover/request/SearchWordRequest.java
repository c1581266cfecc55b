/*
 * Posts a search word with its type, callback, device id and the signed-in account to
 * CardUrls.listUrl and keeps the data object of a successful reply. The constructor sets signing,
 * compression and plain POST, and getPostData encrypts the JSON body itself. parseResponse
 * Base64-decodes and decrypts the reply text, records the message and accepts only code 0.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.AbstractRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐关键词
 */
public class SearchWordRequest extends AbstractRequestor {
    /**
     * These are values callers can pass as type. The class copies type into the body without
     * checking it against them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private String callback = null;
    private JSONObject response = null;
    private String deviceId;
    private String word;
    private int type;

    public SearchWordRequest(Context context, String word, String callback, String deviceId,
                             int type) {
        super(context, CardUrls.listUrl());
        this.isSigned = true;
        this.isCompressed = true;
        this.setMethod(RequestOptions.Method.POST);
        this.deviceId = deviceId;
        this.callback = callback;
        this.word = word;
        this.type=type;
    }

    @Override
    public void parseJson(JSONObject response) throws Exception {

        this.response = response;

    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        UserInfo uEntity = CurrentAccount.getAccount();
        if (uEntity != null && !TextUtils.isEmpty(uEntity.account)) {
            params.put("account", uEntity.account);
        }
        // callback and word are put even when null, and fastjson's default output then omits them.
        // type is always written, as an int.
        params.put("callback", this.callback);
        params.put("word", this.word);
        params.put("type", this.type);
        params.put("devid", deviceId);
        byte[] data = null;
        try {
            data = JSON.toJSONString(params).getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public JSONObject getResponse() {
        return response;
    }

    /**
     * On code 0, only the data object goes to parseJson, so getResponse returns it without the
     * code and message. A reply without data throws from getJSONObject. Empty input returns false,
     * and a nonzero code returns false and also sets the error code.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException,
            Exception {
        if (!TextUtils.isEmpty(result)) {
            byte[] data = Base64.decodeFast(result);
            String jsonStr = new String(CryptoUtils.decrypt(data, data.length,
                    AppContext.AppContext), "UTF-8");
            JSONObject json = new JSONObject(jsonStr);
            int code = json.getInt("code");
            String message = json.optString("message");
            this.setMessage(message);
            if (code != 0) {
                this.setErrorCode(code);
                return false;
            } else {
                parseJson(json.getJSONObject("data"));
            }
        } else {
            return false;
        }
        return true;
    }

}
