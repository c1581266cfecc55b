/*
 * GET requestor for the ad endpoint; it keeps the data object from the response for AdManager to
 * read after success.
 */
package com.solrovia.account.ad;

import android.content.Context;

import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AdRequest extends AccountBaseRequestor {

    private JSONObject data = null;

    public AdRequest(Context context, String url) {
        super(context, url);
        setMethod(RequestOptions.Method.GET);
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        // A response without a data key leaves data null, and AdManager then shows no ad.
        if (json != null) {
            if (json.has("data")) {
                data = json.getJSONObject("data");
            }
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        return null;
    }

    public JSONObject getData() {
        return data;
    }

}
