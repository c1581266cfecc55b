/*
 * Interprets the server's JSON envelope. handleResponse checks StatusCode, saves any session id,
 * and passes the description and any failure to a RequestCallback. decodeResponse base64-decodes
 * and decrypts the ResponseObject payload into a UTF-8 string.
 */
package com.solrovia.commonlib.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.util.Base64;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.RequestCallback;

import org.json.JSONObject;

public class ResponseParser {

    public static final int SUCCESS_STATUS_CODE = 10000;
    public static final String DESCRIPTION_KEY = "Description";
    public static final String SID_KEY = "sid";

    public static boolean handleResponse(RequestCallback requestCallback, String resultString) throws Exception {
        if (TextUtils.isEmpty(resultString)) {
            return false;
        }
        JSONObject jsonObject = new JSONObject(resultString);
        // StatusCode is required; getInt throws JSONException when it is absent, and that reaches
        // the caller.
        int status = jsonObject.getInt("StatusCode");
        String sessionId = jsonObject.optString(SID_KEY);
        // The session id is stored before the status check, so failed responses still update it.
        if (!TextUtils.isEmpty(sessionId)) {
            PreferenceUtils.putString(AppContext.context, PreferenceUtils.KEY_SID, sessionId);
        }
        String description = jsonObject.optString(DESCRIPTION_KEY);
        requestCallback.setDescription(description);
        // Only failures reach the callback here; status 10000 returns true without calling it.
        if (status != SUCCESS_STATUS_CODE) {
            requestCallback.onFailure(status);
            return false;
        }
        return true;
    }

    public static String decodeResponse(String resultString) throws Exception {
        JSONObject jsonObject = new JSONObject(resultString);
        String responseObject = jsonObject.getString("ResponseObject");

        // An empty payload returns an empty string without decrypting.
        if(TextUtils.isEmpty(responseObject))
            return "";

        byte[] bytes = Base64.decodeFast(responseObject);
        byte[] decrypt = CryptoUtils.decrypt(bytes, bytes.length, AppContext.context);
        return new String(decrypt, "UTF-8");
    }
}
