/*
 * Posts the current account, its session token st, a mobile number and a verification code as
 * encrypted JSON to the verify URL. parseJson ignores the reply body. getMobileNumber lets a
 * callback read back which number was checked. Along with MobileBindRequest, it keeps a mobile
 * number on the request and reports only success or an error through the callback.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 手机验证
 */
public class MobileVerifyRequest extends AccountBaseRequestor {
    private String mobileNumber = null;
    /**
     * Sent as "verifycode" with no length or format check. There is no getter for it, unlike
     * mobileNumber.
     */
    private String verifyCode = null;

    public MobileVerifyRequest(Context context, String mobileNumber, String verifyCode) {
        super(context, AccountConfig.getMobileVerifyUrl());
        this.requiresAccount = true;
        this.mobileNumber = mobileNumber;
        this.verifyCode = verifyCode;
    }

    @Override
    public void parseJson(JSONObject result) throws Exception {

    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {

        byte[] content = null;
        // With no current account getPostData returns null, and no body is built.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("st", CurrentAccount.getAccount().st);
            params.put("mobilenumber", this.mobileNumber);
            params.put("verifycode", this.verifyCode);
            String json = JSON.toJSONString(params);
            try {
                content = json.getBytes("UTF-8");
                // The UTF-8 JSON bytes are encrypted with the application context. A failure is
                // printed and not rethrown.
                content = CryptoUtils.encrypt(content, content.length, AppContext.AppContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
