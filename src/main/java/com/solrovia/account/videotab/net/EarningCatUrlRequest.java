/*
 * Requests EarningCat data. It posts the current account, encrypted, to a service URL from
 * ApiUrls. It then Base64-decodes and decrypts the reply, checks its code field, and parses the
 * data object into an EarningCat read through getInfo. getInfo stays null until a reply with code
 * 0 has been parsed.
 */
package com.solrovia.account.videotab.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.EarningCat;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EarningCatUrlRequest extends BaseCardRequest {

    private EarningCat info;

    public EarningCatUrlRequest(Context context) {
        super(context, ApiUrls.getServiceAct9902Url());
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<>();
        // Without a current account, the body is an encrypted empty JSON object.
        if (CurrentAccount.getAccount() != null) {
            params.put("account", CurrentAccount.getAccount().account);
        }

        String content = JSON.toJSONString(params);
        byte[] data = null;
        try {
            data = content.getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
        boolean flag = true;
        if (!TextUtils.isEmpty(result)) {
            byte[] decode = Base64.decodeFast(result);
            // The reply must be Base64 text of an encrypted payload. Decryption uses the same
            // global AppContext as encryption in getPostData.
            byte[] unCryptData = CryptoUtils.decrypt(decode, decode.length,AppContext.AppContext);
            String code = new String(unCryptData, "UTF-8");
            Logger.debug("GetEarningCatUrlRequestor", "code=" + code);
            JSONObject jo = new JSONObject(code);
            String mess = jo.optString("message");
            setMessage(mess);
            // getInt throws JSONException when code is missing, and the exception leaves
            // parseResponse. Any non-zero code is stored as the error code and parsing is skipped.
            int rcode = jo.getInt("code");
            if (rcode != 0) {
                setErrorCode(rcode);
                flag = false;
            } else {
                parseJson(jo);
            }
        }
        // An empty reply returns true with info unchanged.
        return flag;
    }

    /**
     * 解析返回数据
     */
    @Override
    public void parseJson(JSONObject json) throws Exception {
        JSONObject data = json.optJSONObject("data");
        // info is assigned only after parse returns, so a throwing parse leaves the previous info
        // in place.
        EarningCat tmp = new EarningCat();
        tmp.parse(data);
        info = tmp;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    public EarningCat getInfo() {
        return info;
    }
}
