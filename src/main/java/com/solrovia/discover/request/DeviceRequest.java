/*
 * Posts the device id, plus the signed-in account when there is one, to CardUrls.bannerUrl. The
 * request is encrypted, compressed and signed, with method POST_ENCRYPT. parseResponse first hands
 * the raw text to ResponseUtils.checkResponse, then decrypts it with ResponseUtils.decrypt and
 * records the message. It accepts only code 0 and stores the whole envelope for getResponse.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.AbstractRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 更新设备
 *
 */
public class DeviceRequest extends AbstractRequestor {

    /**
     * Holds the full decrypted envelope from the last reply with code 0, and stays null otherwise.
     */
    private JSONObject response = null;
    private String deviceId;

    public DeviceRequest(Context context, String deviceId) {
        super(context, CardUrls.bannerUrl());
        this.encrypted = true;
        this.deviceId = deviceId;
        this.isCompressed = true;
        this.isSigned = true;
        this.setMethod(RequestOptions.Method.POST_ENCRYPT);
    }


    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    public void parseJson(JSONObject response) throws Exception {
        this.response = response;

    }

    /**
     * Returns false for a reply that checkResponse rejects, for empty decrypted text, or for a
     * nonzero code, which is also saved through setErrorCode. The message is saved before the code
     * is checked. True comes back only after parseJson has run.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws Exception {
        boolean is = ResponseUtils.checkResponse(this, result);
        if (is) {
            String res = ResponseUtils.decrypt(result);
            if (TextUtils.isEmpty(res)) {
                return false;
            }
            JSONObject json = new JSONObject(res);
            int code = json.getInt("code");
            String message = json.optString("message");
            this.setMessage(message);
            if (code != 0) {
                this.setErrorCode(code);
                return false;
            } else {
                parseJson(json);
            }
        }
        return is;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        UserInfo uEntity = CurrentAccount.getAccount();
        // A missing user or an empty account name leaves the account key out of the body.
        if (uEntity != null && !TextUtils.isEmpty(uEntity.account)) {
            params.put("account", uEntity.account);
        }
        params.put("devid", deviceId);
        byte[] data = null;
        try {
            data = JSON.toJSONString(params).getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public JSONObject getResponse() {
        return response;
    }
}
