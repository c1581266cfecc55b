/*
 * Requests content for one WeChat id from the ApiUrls.getWeChatAct2231Url endpoint on behalf of an
 * account and device. getPostData turns callback, the optional gettype, devid, account and
 * wechatid into JSON and encrypts it. parseResponse Base64-decodes and decrypts the reply and
 * saves its message and code. It stores the full envelope through parseJson only when the code is
 * 0.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取微信内容
 */
public class WechatRequest extends AccountBaseRequestor {

    private String callback = null;
    /**
     * -1 means the type is unset, and getPostData then keeps gettype out of the body.
     */
    private int getType = -1;
    private JSONObject response = null;
    private String deviceId;
    /**
     * Always sent, so 0 is written when the caller passes 0; unlike getType, it has no unset
     * sentinel.
     */
    private int wechatId;
    private String account;

    public WechatRequest(Context context, String callback, int type,
                         String account, String deviceId, int wechatId) {
        super(context, ApiUrls.getWeChatAct2231Url());
        this.callback = callback;
        this.getType = type;
        this.account = account;
        this.deviceId = deviceId;
        this.wechatId = wechatId;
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
        params.put("callback", callback);
        if (getType != -1) {
            params.put("gettype", getType);
        }
        params.put("devid", this.deviceId);
        // account is put without an emptiness check, unlike ChannelRequest. A null account is
        // dropped by fastjson's default output, while an empty one is sent as an empty string.
        params.put("account", account);
        params.put("wechatid", wechatId);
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
     * Empty input or a nonzero code returns false. A result of true means getResponse now holds
     * the whole envelope with code, message and data.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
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
