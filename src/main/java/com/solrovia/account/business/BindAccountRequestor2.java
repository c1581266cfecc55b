/*
 * Asks the server to bind another account name to the signed-in account. getPostData packs
 * account, st and bindaccount into JSON and passes the UTF-8 bytes through CryptoUtils.encrypt. It
 * returns null when there is no current account or encryption throws. parseResponse accepts a
 * reply only if checkResponse passes, the decrypted body is non-empty and its code is 0. The
 * server message is stored whenever the JSON is reached.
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

public class BindAccountRequestor2 extends AccountBaseRequestor {
    private String bindAccount;

    public BindAccountRequestor2(Context context,String bindAccount) {
        super(context, AccountConfig.getBindAccountUrl());
        isHttps = true;
        this.bindAccount = bindAccount;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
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
            // getInt throws JSONException when code is missing or not numeric, and that propagates
            // out of parseResponse as declared.
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);

            if (code != 0) {
                setErrorCode(code);
                return false;
            } else {
                // parseJson is empty in this class, so a success carries only the message.
                parseJson(jsonObject);
            }

        }
        return isSuccess;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("st", CurrentAccount.getAccount().st);
            // fastjson leaves null map values out by default, so a null bindAccount means the
            // bindaccount key is absent rather than null.
            params.put("bindaccount", bindAccount);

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
}
