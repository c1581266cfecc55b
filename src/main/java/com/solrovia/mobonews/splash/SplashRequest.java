/*
 * JSON request posted encrypted to the default URL, with an account required and no parameters or
 * body of its own. parseResponse reads the integer "Code": 0 stores the whole object for
 * getResponse and reports success. Any other code is recorded as the error code and reports
 * failure, and an empty response also reports failure.
 */
package com.solrovia.mobonews.splash;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.JsonRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.requestor.RequestUrls;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SplashRequest extends JsonRequestor {
    private JSONObject response;

    public SplashRequest(Context context) {
        super(context, RequestUrls.getDefaultUrl());
        encrypted = true;
        requiresAccount = true;
        setMethod(RequestOptions.Method.POST_ENCRYPT);
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        if(jsonObject != null){
            response = jsonObject;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String resultStr) throws Exception {
        JSONObject jsonResult = null;
        // A response without a "Code" key makes getInt throw, so this method exits by exception
        // rather than returning false.
        if (!TextUtils.isEmpty(resultStr)) {
            jsonResult = new JSONObject(resultStr);
            int status = jsonResult.getInt("Code");
            String message = jsonResult.optString("message");
            setMessage(message);
            switch (status) {
                case 0:
                    // The whole result object is kept, not a sub-field, so callers read "items"
                    // from it directly.
                    parseJson(jsonResult);
                    return true;
                default:
                    setErrorCode(status);
                    return false;
            }
        }
        return false;
    }

    @Override
    protected byte[] getPostData() {
        return null;
    }

    public JSONObject getResponse() {
        return response;
    }
}
