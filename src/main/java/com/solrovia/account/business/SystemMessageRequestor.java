/*
 * Fetches system messages for the logged-in account. getPostData sends account, callback, reddigg,
 * count, the device id and a type flag as encrypted JSON, and parseJson keeps the whole decrypted
 * reply for getResult. The type flag comes from a stored preference that getPostData clears each
 * time it builds a body. Its own parseResponse always checks and decrypts the reply and stores the
 * server message.
 */
package com.solrovia.account.business;

import com.solrovia.commonlib.requestor.RequestOptions;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.HttpRequestor;
import com.solrovia.commonlib.utils.ResponseUtils;
import com.solrovia.mobo.sdk.util.PrefsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageRequestor extends AccountBaseRequestor {
    private String callback = null;
    private int count;
    private String reddigg;
    private JSONObject result;

    public JSONObject getResult() {
        return result;
    }
    private String  deviceId;

    public SystemMessageRequestor(Context context, String callback, String reddigg, int count,String deviceId) {
        super(context, AccountConfig.getSystemMessageUrl());
        this.encryptResponse = true;
        this.callback = callback;
        this.reddigg = reddigg;
        this.count = count;
        this.deviceId = deviceId;
        this.encrypted = true;
        this.setMethod(RequestOptions.Method.POST_ENCRYPT);
    }


    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postData = null;
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            // st is not part of this body; only the account name identifies the user.
            map.put("account", CurrentAccount.getAccount().account);
            map.put("callback", callback);
            map.put("reddigg", reddigg);
            map.put("count", count);
            map.put("devid",deviceId);
            // type 1 is sent only on the first request, later requests send 2
            if (PrefsUtil.getBoolean(context, "FIRESTIN_SYSTEM_MESSAGE", true))
                map.put("type", 1);
            else
                map.put("type", 2);
            // The preference is cleared whenever a body is built, even if encryption below then
            // fails, so a retry sends type 2.
            PrefsUtil.putBoolean(context, "FIRESTIN_SYSTEM_MESSAGE", false);
            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return postData;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException,
            Exception {
        boolean flag = false;
        flag = ResponseUtils.checkResponse(this, result);
        if (flag) {
            String res = ResponseUtils.decrypt(result);
            // An empty decrypted string returns false before new JSONObject could throw on it.
            if (TextUtils.isEmpty(res))
                return false;
            JSONObject jsonObject = new JSONObject(res);
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);
            // On a nonzero code the error is recorded, and result keeps any earlier successful
            // reply.
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            parseJson(jsonObject);
        }
        return flag;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            this.result = json;
        }
    }

}
