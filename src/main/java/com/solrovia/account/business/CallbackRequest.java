/*
 * Posts an encrypted JSON body with the current account, a callback string and the device id. A
 * count and a reddigg value are added only when set. The decrypted reply object is kept for
 * getResult. Replies follow one path: checkResponse, then decrypt, then read code and message.
 * Only code 0 reaches parseJson, which stores the object. AccountBusiness.sendCallback builds this
 * class with its channel as count and its compareInfo as redDigg.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.RequestOptions.Method;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CallbackRequest extends AccountBaseRequestor {
    private String callback = null;
    private String deviceId;
    /**
     * -1 marks "no count": getPostData then leaves the count key out.
     */
    private int count = -1;
    /**
     * Null marks "no reddigg": getPostData then leaves the key out.
     */
    private String redDigg = null;
    private JSONObject result;

    public CallbackRequest(Context context, String callback, String deviceId, int count, String redDigg) {
        super(context, AccountConfig.getCallbackUrl());
        this.requiresAccount = true;
        this.callback = callback;
        this.deviceId = deviceId;
        this.count = count;
        this.redDigg = redDigg;
        this.encryptResponse = true;
        this.encrypted = true;
        this.setMethod(Method.POST_ENCRYPT);
    }

    @Override
    public void parseJson(JSONObject result) throws Exception {
        if (null != result) {
            this.result = result;
        }
    }

    @Override
    protected byte[] getPostData() {

        byte[] content = null;
        // Without a current account the body is null and nothing is encrypted.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("callback", callback);
            params.put("devid", deviceId);
            // Only -1 is skipped. A count of 0 is still sent as "count":0.
            if (count != -1) {
                params.put("count", count);
            }
            if (redDigg != null) {
                params.put("reddigg", redDigg);
            }
            String json = JSON.toJSONString(params);
            try {
                content = json.getBytes("UTF-8");
                // The JSON is UTF-8 encoded and then encrypted with the application context. An
                // exception from either step is only printed, and content is still returned.
                content = CryptoUtils.encrypt(content, content.length, AppContext.AppContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String response) throws Exception {
        // The local boolean result hides the JSONObject field; only parseJson writes the field.
        boolean result = ResponseUtils.checkResponse(this, response);
        if (result) {
            String resultJson = ResponseUtils.decrypt(response);
            if (TextUtils.isEmpty(resultJson)) {
                return false;
            }
            JSONObject obj = new JSONObject(resultJson);
            // getInt throws when "code" is missing. A non-zero code sets the error code and leaves
            // the stored result untouched.
            int code = obj.getInt("code");
            this.setMessage(obj.optString("message"));
            if (code != 0) {
                setErrorCode(code);
                result = false;
            } else {
                parseJson(obj);
                result = true;
            }
        }
        return result;
    }

    public JSONObject getResult() {
        return result;
    }

}
