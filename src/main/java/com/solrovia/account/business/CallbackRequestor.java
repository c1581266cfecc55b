/*
 * Reports a callback string with the device id for the current account and keeps the server's
 * reply for the caller. getPostData sends account, devid and callback. Unlike the bind, email,
 * upload and red-comment requestors, it checks only that getAccount is non-null, not hasAccount.
 * On a zero code, parseResponse hands the whole decoded JSON object to parseJson, which stores it
 * for getResult.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CallbackRequestor extends AccountBaseRequestor {

    private String callback;
    private String deviceId;
    /**
     * The whole decoded reply object, including code and message; stays null until a zero-code
     * reply is parsed.
     */
    private JSONObject result;


    public CallbackRequestor(Context context, String callback, String deviceId) {
        super(context, AccountConfig.getCallbackUrl());
        isHttps = true;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
        // A null argument leaves any earlier result in place rather than clearing it.
        if (null != data) {
            this.result = data;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        if (null != CurrentAccount.getAccount()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("devid", deviceId);
            params.put("callback", callback);
            String paramString = JSON.toJSONString(params);
            try {
                byte[] src = paramString.getBytes("UTF-8");
                postdata = CryptoUtils.encrypt(src, src.length, AppContext.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return postdata;
    }

    @Override
    protected synchronized boolean parseResponse(String result)
            throws JSONException, Exception {
        boolean isSuccess = ResponseUtils.checkResponse(this, result);

        if (isSuccess) {
            String data = ResponseUtils.decrypt(result);
            if (TextUtils.isEmpty(data))
                return false;
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);

            // A nonzero code is stored as the error code and returns before parseJson, so result
            // keeps its previous value.
            if (code != 0) {
                setErrorCode(code);
                return false;
            } else {
                parseJson(jsonObject);
            }

        }
        return isSuccess;
    }

    /**
     * Returns null until a successful response has been parsed.
     */
    public JSONObject getResult() {
        return result;
    }
}
