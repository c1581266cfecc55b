/*
 * Requests a feed page for a place and device from the AccountConfig.getFeedUrl endpoint and keeps
 * the decrypted reply. getPostData fills a JSON body and encrypts it, leaving out fields whose
 * sentinel value shows they were not set. parseResponse Base64-decodes and decrypts the reply and
 * accepts only code 0.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取feed流（全部）
 */
public class FeedRequest extends BaseCardRequest {

    private int placeId = -1;
    private String callback = null;
    private int getType = -1;
    private JSONObject response = null;
    private String deviceId;
    /**
     * Sentinel meaning no account: when account equals it, getPostData leaves the account key out
     * of the body.
     */
    private String account = NO_ACCOUNT;
    /**
     * Sent as getdate on every request. It defaults to 0, but the constructor always overwrites it
     * with the caller's value.
     */
    private int getDate = 0;
    public static final String NO_ACCOUNT = "no_account";

    public FeedRequest(Context context, String url, int placeid,
                       String callback, int type, String account, int getDate, String deviceId) {
        super(context, AccountConfig.getFeedUrl());
        this.placeId = placeid;
        this.callback = callback;
        this.getType = type;
        this.account = account;
        this.deviceId = deviceId;
        this.getDate = getDate;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    public void parseJson(JSONObject response) throws Exception {
        if (response != null) {
            this.response = response;
        }
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (placeId != -1) {
            params.put("placeid", placeId);
        }

        // callback is put even when null, and fastjson's default output then omits the key.
        params.put("callback", callback);

        if (getType != -1) {
            params.put("gettype", getType);
        }

        if (!account.equals(NO_ACCOUNT)) {
            params.put("account", account);
        }

        params.put("devid", deviceId);

        params.put("getcount", 0);

        params.put("getdate", getDate);
        byte[] data = null;
        try {
            data = JSON.toJSONString(params).getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Unlike the other requests here, this one does not read the message field, so a failure
     * records only the error code. Empty input also returns false. The full envelope, not just its
     * data object, is passed to parseJson.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
        if (!TextUtils.isEmpty(result)) {
            byte[] data = Base64.decodeFast(result);
            String jsonStr = new String(CryptoUtils.decrypt(data, data.length,
                    AppContext.AppContext), "UTF-8");
            JSONObject json = new JSONObject(jsonStr);
            int code = json.getInt("code");
            if (code != 0) {
                this.setErrorCode(code);
                return false;
            } else {
                parseJson(json);
            }
        } else {
            return false;
        }
        return true;
    }

    public JSONObject getResponse() {
        return response;
    }
}
