/*
 * Sends a city and county pair for the signed-in account as encrypted JSON and keeps the decrypted
 * reply. Unlike the other requests here, it encrypts with the inherited encryptKey rather than
 * AppContext.ENCRYPT_KEY. It also builds a body even when its inputs are incomplete. parseResponse
 * decrypts the reply and stores it through parseJson only when the code is 0.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseParser;
import com.solrovia.commonlib.utils.ResponseUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.account.config.AccountConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CityCountyRequest extends AccountBaseRequestor {

    private String city;
    private String county;
    /**
     * Decrypted reply, set only after a code 0 response; read through getResult.
     */
    private JSONObject result;

    public CityCountyRequest(Context context, String city, String county) {
        super(context, AccountConfig.getCityCountyUrl());
        this.encrypted = true;
        this.city = city;
        this.county = county;
        this.needPost = true;
        this.toastEnabled = true;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (json != null) {
            result = json;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {

        String strResult = "";
        Map<String, Object> params = new HashMap<String, Object>();
        // The three fields are added all together or not at all. If the account is missing or has
        // an empty name, or city or county is empty, the map stays empty and "{}" is still
        // encrypted and returned.
        if (CurrentAccount.getAccount() != null && !StringUtils.isEmpty(CurrentAccount.getAccount().account)
                && !StringUtils.isEmpty(city) && !StringUtils.isEmpty(county)) {
            params.put("city", city);
            params.put("account", CurrentAccount.getAccount().account);
            params.put("county", county);
        }
        strResult = JSON.toJSONString(params);

        byte[] body = null;
        try {
            body = strResult.getBytes("UTF-8");
            // encryptKey is inherited from the base class, not the AppContext.ENCRYPT_KEY used by
            // the sibling requests.
            body = CryptoUtils.encrypt(body, body.length, encryptKey);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected synchronized boolean parseResponse(String responseString) throws Exception {
        // Decryption runs only after checkResponse accepts the raw string; a missing "code" makes
        // getInt throw JSONException out of this method.
        boolean res = ResponseUtils.checkResponse(this, responseString);
        if (res) {
            String jsonString = ResponseUtils.decrypt(responseString);
            if (TextUtils.isEmpty(jsonString))
                return false;
            JSONObject json = new JSONObject(jsonString);
            int code = json.getInt("code");
            this.setMessage(json.optString("message"));
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            // parseJson is reached only for code 0, so result is never overwritten by a failed
            // reply.
            parseJson(json);
        }
        return res;
    }

    public JSONObject getResult() {
        return result;
    }
}
