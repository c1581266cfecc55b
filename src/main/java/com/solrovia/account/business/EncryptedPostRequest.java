/*
 * Base for requestors whose request and reply are both encrypted. The constructor fixes
 * POST_ENCRYPT, both encryption flags and the key. parseResponse decrypts the reply, reads code
 * and message, and calls the subclass's parseJson only when the code is 0, so subclasses only
 * supply parsing and parameters.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.RequestOptions.Method;
import com.solrovia.commonlib.requestor.HttpRequestor;
import com.solrovia.commonlib.utils.ResponseUtils;

import org.json.JSONObject;

public abstract class EncryptedPostRequest extends HttpRequestor {
    public EncryptedPostRequest(Context context, String requestUrl) {
        super(context, requestUrl);
        setMethod(Method.POST_ENCRYPT);
        this.encryptResponse = true;
        this.encrypted = true;
        this.encryptKey = "YOUR_ENCRYPT_KEY";
    }

    @Override
    protected synchronized boolean parseResponse(String response) throws Exception {
        boolean result = false;
        // An empty response returns false without setting an error code or message.
        if (!TextUtils.isEmpty(response)) {
            String resultJSON = ResponseUtils.decrypt(response);
            // There is no checkResponse step here, unlike the AccountBaseRequestor subclasses. If
            // decrypt yields an empty string, org.json's constructor throws, and the exception
            // leaves the method.
            JSONObject obj = new JSONObject(resultJSON);
            int code = obj.getInt("code");
            setMessage(obj.optString("message"));
            // A non-zero code records the error, and result stays false.
            if (code != 0) {
                setErrorCode(code);
            } else {
                parseJson(obj);
                result = true;
            }
        }
        return result;
    }
}
