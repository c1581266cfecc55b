/*
 * Submits the WeChat openId and user name for the current account to ApiUrls.getServiceAct7009Url
 * and keeps the qrcode string from the reply. getPostData sends st, account, wxusername, openid
 * and ctype, or returns null without a current account. parseJson stores qrcode for getQrCode.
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

public class WeixinQrCodeRequestor extends EncryptedPostRequest {

    private String qrCode;

    /**
     * Sent as ctype; this requestor always sends 1.
     */
    private static final int CTYPE_WEIXIN = 1;

    private String openId;
    private String wxUserName;

    public WeixinQrCodeRequestor(Context context, String openId, String wxUserName) {
        super(context, ApiUrls.getServiceAct7009Url());
        this.openId = openId;
        this.wxUserName = wxUserName;
        isHttps = true;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        if (null != CurrentAccount.getAccount()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("st", CurrentAccount.getAccount().st);
            params.put("account", CurrentAccount.getAccount().account);
            params.put("wxusername", wxUserName);
            params.put("openid", openId);
            params.put("ctype", CTYPE_WEIXIN);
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

    @Override
    public void parseJson(JSONObject data) throws Exception {
        // optString returns an empty string when qrcode is missing, which the binder's isEmpty
        // check treats as nothing to cache.
        qrCode = data.optString("qrcode");
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    /**
     * Null until parseJson has run.
     */
    public String getQrCode() {
        return qrCode;
    }

    /**
     * Returns the name given to the constructor, not one from the reply; the binder stores it as
     * the WeChat name.
     */
    public String getWxUserName() {
        return wxUserName;
    }
}
