/*
 * Sends an account and device id to the endpoint from ApiUrls.getWeChatAct2234Url and keeps the
 * decoded reply. getPostData turns the two fields into JSON, encodes it as UTF-8 and passes the
 * bytes through CryptoUtils.encrypt. parseResponse reverses this: it Base64-decodes the reply
 * text, decrypts it and reads the JSON envelope. Only a reply with code 0 reaches parseJson, so
 * getResponse stays null until such a reply has been parsed.
 */
package com.solrovia.discover.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.business.AccountBaseRequestor;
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

public class AccountDeviceRequest extends AccountBaseRequestor {

    private String deviceId;
    private JSONObject response = null;
    private String account;

    public AccountDeviceRequest(Context context, String account, String deviceId) {
        super(context, ApiUrls.getWeChatAct2234Url());
        this.account = account;
        this.deviceId = deviceId;
    }

    @Override
    public void parseJson(JSONObject response) throws Exception {
        this.response = response;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    /**
     * Both keys are always put. A null account or deviceId still reaches fastjson, which by
     * default leaves null map values out of the JSON.
     */
    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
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

    /**
     * Empty or null text returns false and sets no error code. Once the JSON is read, the message
     * is stored for every code. A nonzero code is stored through setErrorCode and also returns
     * false.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {

        if (!StringUtils.isEmpty(result)) {
            byte[] data = Base64.decodeFast(result);
            String jsonStr = new String(CryptoUtils.decrypt(data, data.length,
                    AppContext.AppContext), "UTF-8");
            JSONObject json = new JSONObject(jsonStr);
            int code = json.getInt("code");
            String message = json.optString("message");
            this.setMessage(message);
            if (code != 0) {
                this.setErrorCode(code);
            } else {
                parseJson(json);
                return true;
            }
        }
        return false;
    }

    public JSONObject getResponse() {
        return response;
    }

}
