/*
 * Posts a siids string and device id for the current account to the siid URL. getPostData builds
 * JSON only when an account exists and both strings are non-empty, then passes the UTF-8 bytes
 * through CryptoUtils.encrypt. parseJson ignores reply data, and reply checking is left to
 * AccountBaseRequestor.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SiidRequestor extends AccountBaseRequestor {

    private String deviceId;
    private Context context;
    private String siIds;

    public SiidRequestor(Context context, String deviceId, String siids) {
        super(context, AccountConfig.getSiidUrl());
        isHttps = true;
        this.context = context;
        this.deviceId = deviceId;
        siIds = siids;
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
        // Example: an empty deviceId or a null siIds returns null without building the map;
        // hasAccount is not consulted.
        if (null != CurrentAccount.getAccount() && !StringUtils.isEmpty(deviceId)
                && !StringUtils.isEmpty(siIds)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("siids", siIds);
            params.put("devid", deviceId);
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
