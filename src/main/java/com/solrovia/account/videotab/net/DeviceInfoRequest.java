/*
 * Posts an encrypted JSON body to a menu URL built from the tab version and account, and keeps the
 * raw JSON reply for getResponse. Unlike EarningCatUrlRequest and VideoMenuRequest, the reply is
 * parsed as plain JSON with no Base64 decoding or decryption, and no code field is checked.
 */
package com.solrovia.account.videotab.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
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

public class DeviceInfoRequest extends BaseCardRequest {

    private JSONObject response;
    private String devId;

    public DeviceInfoRequest(Context context, String tabVersion, String devId, String account) {
        // tabVersion and account go only into the URL. The body carries only devid, so an empty
        // devId sends "{}".
        super(context, ApiUrls.getMenuUrlForAccount(tabVersion, account));
        this.devId = devId;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(devId)) {
            params.put("devid", devId);
        }
        String content = JSON.toJSONString(params);
        byte[] data = null;
        try {
            data = content.getBytes("UTF-8");
            // Encryption uses the global AppContext, not the constructor's context. On any
            // exception the trace is printed and data is returned as it stands at that point.
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jo = new JSONObject(result);
            String info = jo.optString("message");
            setMessage(info);
            parseJson(jo);
        }
        // Always reports success. For an empty reply, response keeps its earlier value, which is
        // null on a fresh request.
        return true;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        this.response = json;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    public JSONObject getResponse() {
        return response;
    }
}
