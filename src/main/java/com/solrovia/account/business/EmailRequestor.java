/*
 * Submits an email address for the signed-in account: getPostData sends account, st and email as
 * JSON through CryptoUtils.encrypt, or returns null. It overrides no parseResponse, so reply
 * checking is whatever AccountBaseRequestor does, and parseJson ignores the data.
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

public class EmailRequestor extends AccountBaseRequestor {

    private String email;

    public EmailRequestor(Context context, String email) {
        super(context, AccountConfig.getEmailUrl());
        isHttps = true;
        this.email = email;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        // Both hasAccount and a non-null getAccount are required; failing either yields null
        // postdata, as does an exception from encrypt.
        if (CurrentAccount.hasAccount() && null != CurrentAccount.getAccount()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("st", CurrentAccount.getAccount().st);
            params.put("email", email);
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

    /**
     * Returns the address given to the constructor, not one confirmed by the server.
     */
    public String getEmail() {
        return email;
    }
}
