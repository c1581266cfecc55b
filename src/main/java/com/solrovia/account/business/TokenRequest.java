/*
 * Sends a token, its sdk channel and the device id as encrypted JSON; unlike the other requests it
 * does not read the current account. getPostData encrypts the body with AppContext.ENCRYPT_KEY.
 * parseJson ignores the reply, so nothing from the server is stored here.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class TokenRequest extends AccountBaseRequestor {

    private String token;
    private int sdkChannel;

    public TokenRequest(Context context, String token, int sdkChannel) {
        super(context, AccountConfig.getTokenUrl());
        this.encrypted = true;
        this.token = token;
        this.sdkChannel = sdkChannel;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The device id is read from AppConstants each time the body is built, not captured at
        // construction.
        params.put("devid", AppConstants.deviceId);
        params.put("token", token);
        params.put("sdkchannel", sdkChannel);
        String strResult = JSON.toJSONString(params);
        byte[] body = null;
        try {
            body = strResult.getBytes("UTF-8");
            body = CryptoUtils.encrypt(body, body.length, AppContext.ENCRYPT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
    }

    /**
     * Returns the constructor argument unchanged, since parseJson never replaces it.
     */
    public String getToken() {
        return token;
    }

}
