/*
 * Fetches the WeChat nickname for the current account from ApiUrls.getServiceAct7010Url and stores
 * it with CurrentAccount.setWxName. getPostData sends st and account when a current account exists
 * and otherwise returns null. parseJson reads wxnickname from the object EncryptedPostRequest
 * passes in.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 获取用户昵称，如果微信登录了，获取之后的昵称就是微信名称
 */

public class NicknameRequestor extends EncryptedPostRequest {
    public NicknameRequestor(Context context) {
        super(context, ApiUrls.getServiceAct7010Url());
        isHttps = true;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
        // A missing wxnickname gives an empty string, which setWxName ignores, so the stored
        // WeChat name stays.
        String nickname = data.optString("wxnickname");
        CurrentAccount.setWxName(nickname);
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        // Only a non-null getAccount is checked, not hasAccount; without one the method returns
        // null.
        if (null != CurrentAccount.getAccount()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("st", CurrentAccount.getAccount().st);
            params.put("account", CurrentAccount.getAccount().account);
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
