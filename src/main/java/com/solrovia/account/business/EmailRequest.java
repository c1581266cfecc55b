/*
 * Posts the current account, its session token st and an email address as encrypted JSON.
 * parseJson keeps nothing from the reply, and getEmail lets a callback read back which address was
 * sent. The body is encrypted in getPostData even though this constructor, unlike
 * ActivityRequest's, sets no encryption flags or method.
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
 * 邮箱请求
 */
public class EmailRequest extends AccountBaseRequestor {

    /**
     * The address as passed in, with no check for null or format; it is put into the body as is.
     */
    private String email = null;

    public EmailRequest(Context context,String email) {
        super(context, AccountConfig.getEmailUrl());
        this.requiresAccount = true;
        this.email=email;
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
        // With no current account the body is null.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("st", CurrentAccount.getAccount().st);
            params.put("email", this.email);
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

    public String getEmail() {
        return email;
    }

}
