/*
 * Binds another account to the logged-in one. The constructor captures the account to bind, the
 * verification code, the type and the password, and getPostData sends them with account and st as
 * encrypted JSON. This class's own parseResponse decides success. parseJson does nothing, so the
 * caller gets only the boolean result plus the message and error code stored through setMessage
 * and setErrorCode.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         绑定第三方帐号
 */
public class BindAccountRequestor extends AccountBaseRequestor {


    private String bindAccount;
    private String password;
    private String verifyCode;
    private int type;

    public BindAccountRequestor(Context context, String account, String verifyCode, int type, String password) {
        super(context, AccountConfig.getBindAccountUrl());
        this.encryptResponse = true;

        this.bindAccount = account;
        this.verifyCode = verifyCode;
        this.type = type;
        this.password = password;
    }


    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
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
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);
            // The key names "bindaccount", "verifycode" and "pws" are fixed strings, and renaming
            // them changes the request format the server receives.
            map.put("bindaccount", bindAccount);
            map.put("verifycode", verifyCode);
            map.put("type", type);
            map.put("pws", password);


            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                e.printStackTrace();
                // On any encoding or encryption failure, postData is set back to null.
                postData = null;
            }
        }

        return postData;
    }

    /**
     * Always checks and decrypts the reply, whatever encryptResponse holds. An empty decrypted
     * string yields false before new JSONObject could throw on it.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException,
            Exception {
        boolean flag = false;
        flag = ResponseUtils.checkResponse(this, result);
        if (flag) {
            String res = ResponseUtils.decrypt(result);
            if (TextUtils.isEmpty(res))
                return false;
            JSONObject jsonObject = new JSONObject(res);
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);
            // Example: a reply {"code":5,"message":"x"} stores "x" and error code 5 and returns
            // false. Code 0 returns the true obtained from checkResponse.
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            parseJson(jsonObject);
        }
        return flag;
    }

}
