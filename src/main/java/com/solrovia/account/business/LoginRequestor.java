/*
 * Logs in by one of four modes and, on success, makes the returned user the current account.
 * getPostData builds a field set chosen by loginType and passes the JSON bytes through
 * CryptoUtils.encrypt. parseResponse checks the reply, sets the message and stops on a nonzero
 * code. On code 0, parseJson builds a UserInfo from the nested data object, saves it with
 * AccountStorage, sets it on CurrentAccount and copies its account name into StatAnalytics, in
 * that order.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.storage.AccountStorage;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;
import com.solrovia.mobo.sdk.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求，可用设备号、帐号密码或帐号st登录
 */
public class LoginRequestor extends AccountBaseRequestor {
    private String account;
    /**
     * Holds a password for TYPE_PASSWORD and an st for the two token types; sent under pws or st
     * accordingly.
     */
    private String credential;
    public final static int TYPE_DEVICE = 0;
    public final static int TYPE_PASSWORD = 1;
    public final static int TYPE_TOKEN = 2;
    public final static int TYPE_TOKEN_SI2 = 3;
    /**
     * Any value other than TYPE_PASSWORD, TYPE_TOKEN or TYPE_TOKEN_SI2 is sent the same way as
     * TYPE_DEVICE.
     */
    private int loginType = TYPE_DEVICE;
    private String deviceId;

    /**
     * Sent as si only in device mode; it stays 0 (SI_NORMAL) unless the device-id constructor sets
     * it.
     */
    private int loginSi;
    public final static int SI_NORMAL = 0;
    public final static int SI_BIND = 1;
    public final static int SI_ALT = 2;

    public LoginRequestor(Context context, String account, String st,
                          String deviceId, int loginType) {
        super(context, AccountConfig.getLoginUrl());
        isHttps = true;
        this.account = account;
        this.credential = st;
        this.loginType = loginType;
        this.deviceId = deviceId;
    }

    /**
     * Device-only constructor: account and credential stay null, and device mode does not send
     * them.
     */
    public LoginRequestor(Context context, String deviceId, int si) {
        super(context, AccountConfig.getLoginUrl());
        isHttps = true;
        this.deviceId = deviceId;
        this.loginType = TYPE_DEVICE;
        this.loginSi = si;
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
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);

            if (code != 0) {
                setErrorCode(code);
                return false;
            } else {
                parseJson(jsonObject);
            }

        }

        return isSuccess;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
        if (data != null) {
            // getJSONObject throws when the reply has no data object, so nothing is saved and the
            // current account is left unchanged.
            JSONObject dataObj = data.getJSONObject("data");
            UserInfo user = new UserInfo(dataObj);
            AccountStorage.save(user);
            CurrentAccount.setAccount(user);
            StatAnalytics.userAccount = user.account;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: TYPE_PASSWORD gives {account, pws, devid, si:1}, TYPE_TOKEN gives {account,
        // st}, TYPE_TOKEN_SI2 gives {account, st, si:2}, and device mode gives {devid, si:
        // loginSi}.
        if (loginType == TYPE_PASSWORD) {
            params.put("account", this.account);
            params.put("pws", this.credential);
            params.put("devid", deviceId);
            params.put("si", 1);
        } else if (loginType == TYPE_TOKEN) {
            params.put("account", this.account);
            params.put("st", this.credential);
        } else if (loginType == TYPE_TOKEN_SI2) {
            params.put("account", this.account);
            params.put("st", this.credential);
            params.put("si", 2);
        } else {
            params.put("devid", deviceId);
            params.put("si", loginSi);
        }
        byte[] postdata = null;
        String paramString = JSON.toJSONString(params);
        // 参数含密码和st，日志只记录登录方式
        Logger.info("LoginRequestor", "loginType=" + loginType);
        try {
            byte[] src = paramString.getBytes("UTF-8");
            postdata = CryptoUtils.encrypt(src, src.length, AppContext.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other requestors here, the body is built without any current-account check;
        // the result is null only if getBytes or encrypt throws.
        return postdata;
    }

}
