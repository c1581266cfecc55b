/*
 * Requests one day's data for an integer date, sending account, st and date as encrypted JSON, and
 * keeps the whole decrypted reply object for getDayData. Its own parseResponse always checks and
 * decrypts the reply. Unlike the one in AccountBaseRequestor, it never stores the server message.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DayDataRequestor extends AccountBaseRequestor {

    private JSONObject dayData;
    private int date;

    public DayDataRequestor(Context context, int date) {
        super(context, AccountConfig.getDayDataUrl());
        this.encryptResponse = true;
        this.date = date;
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
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);
            // The date goes into the JSON as a number because the field is an int.
            map.put("date", date);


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
            // The stored object is the full reply, including "code" and "message", not just its
            // "data" part.
            dayData = json;
        }
    }


    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException,
            Exception {
        boolean flag = false;
        flag = ResponseUtils.checkResponse(this, result);
        if (flag) {
            String res = ResponseUtils.decrypt(result);
            // An empty decrypted string returns false before new JSONObject could throw on it.
            if (TextUtils.isEmpty(res))
                return false;
            JSONObject jsonObject = new JSONObject(res);
            int code = jsonObject.getInt("code");
            // On a nonzero code the error code is stored, and dayData keeps whatever an earlier
            // successful call left there.
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            parseJson(jsonObject);
        }
        return flag;
    }


    public JSONObject getDayData() {
        return dayData;
    }


}
