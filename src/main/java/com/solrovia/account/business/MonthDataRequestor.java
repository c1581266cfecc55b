/*
 * Requests one month's data for the logged-in account. getPostData sends st, account, month and
 * the device id from AppConstants as encrypted JSON, and parseJson keeps the whole decrypted reply
 * for getMonthData. This class parses replies itself, always checking and decrypting them whatever
 * encryptResponse holds.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthDataRequestor extends AccountBaseRequestor {

    private JSONObject monthData;
    private int month;

    public MonthDataRequestor(Context context, int mon) {
        super(context, AccountConfig.getMonthDataUrl());
        this.encryptResponse = true;
        this.month = mon;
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
            map.put("st", CurrentAccount.getAccount().st);
            map.put("account", CurrentAccount.getAccount().account);
            map.put("month", this.month);
            // The device id is read when the body is built, so the server sees its value at that
            // moment.
            map.put("devid", AppConstants.deviceId);

            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return postData;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            // Holds the full reply object, including code and message.
            monthData = json;
        }
    }


    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException,
            Exception {
        boolean flag = false;
        flag = ResponseUtils.checkResponse(this, result);
        if (flag) {
            String res = ResponseUtils.decrypt(result);
            // An empty decrypted string returns false without touching the message, the error code
            // or monthData.
            if (TextUtils.isEmpty(res))
                return false;
            JSONObject jsonObject = new JSONObject(res);
            // The message is stored before the code is read, so it is kept even when getInt then
            // throws for a missing or non-numeric "code".
            String message = jsonObject.optString("message");
            setMessage(message);
            int code = jsonObject.getInt("code");
            // A nonzero code returns false and keeps monthData from any earlier successful call. A
            // zero code returns the true obtained from checkResponse.
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            parseJson(jsonObject);
        }
        return flag;
    }


    public JSONObject getMonthData() {
        return monthData;
    }


}
