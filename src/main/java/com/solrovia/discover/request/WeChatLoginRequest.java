/*
 * Sends a WeChat login request as an encrypted POST and keeps the decoded reply. `getPostData`
 * fills the body only when both the device id and the WeChat id are non-empty; otherwise it
 * encrypts an empty JSON object. `parseResponse` Base64-decodes and decrypts the reply and records
 * its message. On a nonzero code it records the error; on code 0 it stores the whole object for
 * `getResult`.
 */
package com.solrovia.discover.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: WeChatLoginRequest.java</p>
 * <p>Description: 用户微薪登陆请求</p>
 */
public class WeChatLoginRequest extends AccountBaseRequestor {
    private JSONObject result;

    private String devId;

    private String weChatId;

    private int type;

    private String umtoken;

    public WeChatLoginRequest(Context context, String devId, String weChatId, int type, String umtoken) {
        super(context, ApiUrls.getWeChatAct2241Url());
        this.devId = devId;
        this.weChatId = weChatId;
        this.type = type;
        this.umtoken = umtoken;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // Both ids gate every key, so with either one empty the body is {} and no account, type or
        // token is sent.
        if (!StringUtils.isEmpty(devId) && !StringUtils.isEmpty(weChatId)) {
            dataMap.put("devid", devId);
            // The session account is added whenever one exists, even with an empty name.
            if (CurrentAccount.getAccount() != null) {
                dataMap.put("account", CurrentAccount.getAccount().account);
            }
            dataMap.put("weChatid", weChatId);
            dataMap.put("type", type);
            // `umtoken` is put as given, including null.
            dataMap.put("umtoken", umtoken);
        }
        String dataStr = JSON.toJSONString(dataMap);
        byte[] temp = null;
        try {
            temp = dataStr.getBytes("UTF-8");
            temp = CryptoUtils.encrypt(temp, temp.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public void parseJson(JSONObject object) throws Exception {
        if (object != null) {
            result = object;
        }
    }

    @Override
    protected synchronized boolean parseResponse(String response) throws JSONException, Exception {
        // An empty response returns false without setting an error code.
        if (!StringUtils.isEmpty(response)) {
            byte[] bt = Base64.decodeFast(response);
            byte[] btResult = CryptoUtils.decrypt(bt, bt.length, AppContext.AppContext);
            String strDecode = new String(btResult, "UTF-8");
            try {
                JSONObject jo = new JSONObject(strDecode);
                int code = jo.getInt("code");
                setMessage(jo.optString("message"));

                if (code != 0) {
                    setErrorCode(code);
                } else {
                    // The full envelope, with code and message, is stored as the result.
                    parseJson(jo);
                    return true;
                }
            } catch (JSONException e) {
                throw e;
            } catch (Exception e) {
                throw e;
            }
        }
        return false;
    }

    public JSONObject getResult() {
        return result;
    }
}
