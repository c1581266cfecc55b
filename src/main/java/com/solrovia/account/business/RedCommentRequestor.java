/*
 * Posts a red comment with a count, a callback string and the device id for the signed-in account,
 * and keeps the reply. getPostData sends account, callback, redcomment, count and devid.
 * parseResponse checks the reply and sets the message, and on code 0 it hands the whole decoded
 * object to parseJson, which keeps it for getResult.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RedCommentRequestor extends AccountBaseRequestor {

    /**
     * The initial null and 0 values are overwritten by the constructor; a null string there is
     * omitted from the JSON by fastjson's default settings.
     */
    private String callback = null;
    private String redComment = null;
    private String deviceId = null;
    private int count = 0;
    /**
     * Null until a zero-code reply is parsed; a later null argument to parseJson leaves the old
     * object.
     */
    private JSONObject result;

    public RedCommentRequestor(Context context, String callback,
                               String redComment, int count, String deviceId) {
        super(context, AccountConfig.getRedCommentUrl());
        isHttps = true;
        this.callback = callback;
        this.redComment = redComment;
        this.count = count;
        this.deviceId = deviceId;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
        if (null != data) {
            this.result = data;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        // Requires hasAccount and a non-null account; otherwise, or if encryption throws, the
        // method returns null.
        if (CurrentAccount.hasAccount() && null != CurrentAccount.getAccount()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("account", CurrentAccount.getAccount().account);
            params.put("callback", callback);
            params.put("redcomment", redComment);
            // count is an int, so it is sent as a JSON number, e.g. 3 rather than "3".
            params.put("count", count);
            params.put("devid", deviceId);
            String paramString = JSON.toJSONString(params);
            try {
                byte[] src = paramString.getBytes("UTF-8");
                postdata = CryptoUtils.encrypt(src, src.length, AppContext.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return postdata;
    }

    @Override
    protected synchronized boolean parseResponse(String result)
            throws JSONException, Exception {
        boolean isSuccess = ResponseUtils.checkResponse(this, result);

        if (isSuccess) {
            String data = ResponseUtils.decrypt(result);
            if (TextUtils.isEmpty(data))
                return false;
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);

            // A nonzero code is stored as the error code and parseJson is skipped, so result keeps
            // any earlier value.
            if (code != 0) {
                setErrorCode(code);
                return false;
            } else {
                parseJson(jsonObject);
            }

        }
        return isSuccess;
    }

    public JSONObject getResult() {
        return result;
    }
}
