/*
 * Base for the account requestors. The constructor sets every request to the encrypted POST
 * method. parseResponse turns the server's reply into a pass/fail result and hands a successful
 * body to the subclass's parseJson. Subclasses set encryptResponse in their own constructors,
 * after this constructor has run, which decides the branch parseResponse takes.
 */
package com.solrovia.account.business;

import com.solrovia.commonlib.requestor.RequestOptions;
import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.HttpRequestor;
import com.solrovia.commonlib.utils.ResponseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccountBaseRequestor extends BaseRequestor {

    public AccountBaseRequestor(Context context,String url) {
        super(context,url);
        this.setMethod(RequestOptions.Method.POST_ENCRYPT);
        this.encrypted = true;
        this.encryptKey = "YOUR_ENCRYPT_KEY";
    }


    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
        boolean flag = false;
        // An encrypted reply is first checked by ResponseUtils.checkResponse and then decrypted. A
        // plain reply is parsed directly, and an empty plain reply leaves flag false.
        if (this.encryptResponse) {
            flag = ResponseUtils.checkResponse(this, result);
            if (flag) {
                String res = ResponseUtils.decrypt(result);
                JSONObject jsonObject = new JSONObject(res);
                // getInt throws JSONException when "code" is missing or not numeric, and that
                // exception propagates out of parseResponse.
                int code = jsonObject.getInt("code");
                String message = jsonObject.optString("message");
                setMessage(message);
                // A nonzero code is recorded with setErrorCode and parseJson is skipped, so
                // subclass result fields keep their earlier values. The message is stored either
                // way.
                if (code != 0) {
                    setErrorCode(code);
                    return false;
                }
                parseJson(jsonObject);
            }
        } else if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            String message = jsonObject.optString("message");
            setMessage(message);
            flag = true;
            if (code != 0) {
                flag = false;
                setErrorCode(code);
            } else {
                parseJson(jsonObject);
            }
        }
        return flag;
    }
}
