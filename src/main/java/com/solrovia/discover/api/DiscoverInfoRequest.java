/*
 * Requests stock index data from the service URL that ApiUrls supplies, posting an encrypted,
 * compressed JSON body. parseResponse decodes the reply, and when its code is 0, parseJson fills
 * the StockIndex that getInfo returns.
 */
package com.solrovia.discover.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.discover.model.StockIndex;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 获取股票指数
 */
public class DiscoverInfoRequest extends BaseRequestor {
    private StockIndex info;

    public DiscoverInfoRequest(Context context) {
        super(context, ApiUrls.getServiceAct2251Url());
        encrypted = true;
        isCompressed = true;
        signKey = "YOUR_SECRET_KEY";
        setMethod(RequestOptions.Method.POST_ENCRYPT);
    }

    @Override
    protected byte[] getPostData() {
        // The body holds only the account name. When no account is signed in, it serialises to the
        // empty JSON object {}.
        Map<String, Object> mapParams = new HashMap<String, Object>();
        if (CurrentAccount.getAccount() != null)
            mapParams.put("account", CurrentAccount.getAccount().name);
        String strParams = JSON.toJSONString(mapParams);
        byte[] data = null;
        try {
            // If getBytes throws, null is returned. If encrypt throws, data still holds the
            // unencrypted UTF-8 bytes, and those are returned.
            data = strParams.getBytes("UTF-8");

            data = CryptoUtils.encrypt(data, data.length, AppContext.appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }


    @Override
    protected synchronized boolean parseResponse(String response) throws Exception {
        boolean handled = false;
        // The reply is handled as Base64 text of encrypted JSON: it is decoded, decrypted, read as
        // UTF-8, then its "code" is checked. An empty reply returns false without setting an error
        // code.
        if (!TextUtils.isEmpty(response)) {   
            byte[] src = Base64.decodeFast(response);
            byte[] data = CryptoUtils.decrypt(src, src.length, AppContext.appContext);
            String decodeStr = new String(data, "UTF-8");
            JSONObject json = new JSONObject(decodeStr);
            int status = json.getInt("code");
            // A non-zero code goes to setErrorCode and leaves info unchanged.
            if (status != 0) {
                setErrorCode(status);
                handled = false;
            } else {
    parseJson(json);
    handled = true;
            }
            
}
        return handled;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        // A new StockIndex is made on each successful parse, so getInfo returns null until one
        // parse has succeeded.
        info = new StockIndex();
        info.fromJson(json);
    }

    public StockIndex getInfo() {
        return info;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }
}
