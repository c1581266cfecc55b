/*
 * Fetches sign-in day records for a date string. getPostData sends account, st and date as
 * encrypted JSON. Once the inherited parseResponse accepts the reply, parseJson converts each
 * element of the "data" array into a SignInDay. getItems returns null until a successful parse,
 * and after that it returns the list built from the latest reply.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.SignInDay;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DailyListRequestor extends AccountBaseRequestor {
    private String date;
    private List<SignInDay> items;

    public List<SignInDay> getItems() {
        return items;
    }

    public DailyListRequestor(Context context, String date) {
        super(context, AccountConfig.getDailyListUrl());
        this.encryptResponse = true;
        this.date = date;
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        if (jsonObject!=null) {
            // getJSONArray throws JSONException when "data" is absent or not an array, and that
            // exception leaves items as it was.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray!=null) {
                // Each parse replaces the old list with a new one, so an empty array gives an
                // empty list rather than null.
                items = new ArrayList<SignInDay>();
                int length = jsonArray.length();
                for (int i=0;i<length;i++) {
                    // Each element must be a JSON object. Otherwise getJSONObject throws and items
                    // is left partly filled.
                    JSONObject json = jsonArray.getJSONObject(i);
                    items.add(new SignInDay(json));
                }
            }

        }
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
}
