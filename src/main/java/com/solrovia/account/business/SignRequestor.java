/*
 * Performs a sign-in request, optionally for a given month, sending account, month and st as
 * encrypted JSON. On a successful reply, parseJson reads "month", "today" and "days" from the
 * "data" object. month therefore serves first as request input and then, after parsing, holds the
 * value returned by the server.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SignRequestor extends AccountBaseRequestor {


    public SignRequestor(Context context) {
        super(context, AccountConfig.getSignUrl());
        this.encryptResponse = true;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // With no current account, an encrypted "{}" is sent.
        if (CurrentAccount.getAccount() != null) {
            map.put("account", CurrentAccount.getAccount().account);

            // After the one-argument constructor, month still holds its default 0, so 0 is sent.
            map.put("month", month);

            map.put("st", CurrentAccount.getAccount().st);
        }

        String json = JSON.toJSONString(map);
        byte[] postData = null;
        try {
            postData = json.getBytes("UTF-8");
            postData = CryptoUtils.encrypt(postData, postData.length,
                    AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postData;
    }


    public SignRequestor(Context context, int month) {
        super(context, AccountConfig.getSignUrl());
        this.encryptResponse = true;
        this.month = month;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            // getJSONObject and getInt throw when "data" or any of its keys is missing, and fields
            // assigned before the failure keep their new values. For example, a reply without
            // "days" still updates month and today.
            JSONObject obj = json.getJSONObject("data");
            month = obj.getInt("month");
            today = obj.getInt("today");
            days = obj.getInt("days");
        }
    }

    private int month;
    private int today;
    private int days;

    public int getDays() {
        return days;
    }

    public int getMonth() {
        return month;
    }

    public int getToday() {
        return today;
    }


}
