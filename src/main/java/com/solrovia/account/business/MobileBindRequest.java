/*
 * Posts the current account, its session token st and a mobile number as encrypted JSON to the
 * bind URL. parseJson ignores the reply body. ERROR_MOBILE_TAKEN is a public code for callers to
 * compare with the error code the request reports.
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
 * 手机绑定
 */
public class MobileBindRequest extends AccountBaseRequestor {

    /**
     * Nothing in this class reads this constant; callbacks compare it with the request's error
     * code.
     */
    public static final int ERROR_MOBILE_TAKEN = 100701;

    /**
     * Sent under the key "mobilenumber" unchanged, with no format check.
     */
    private String mobileNumber = null;

    public MobileBindRequest(Context context, String mobileNumber) {
        super(context, AccountConfig.getMobileBindUrl());
        this.requiresAccount = true;
        this.mobileNumber = mobileNumber;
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
        // Without a current account getPostData returns null, and no body is built.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("st", CurrentAccount.getAccount().st);
            params.put("mobilenumber", this.mobileNumber);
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
