/*
 * Requests a place's channel list for a device and an optional account, and records both a parsed
 * list and the raw reply. getPostData puts the place id and device id into every body and adds
 * callback, gettype and account only when they are set. parseResponse Base64-decodes and decrypts
 * the reply and checks its code. It then fills resultHolder from the data object and keeps the
 * whole envelope through parseJson. The target URL is supplied by the caller.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.business.AccountBaseRequestor;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.discover.model.PlaceGroup;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取自定义推荐频道
 *
 */
public class ChannelRequest extends AccountBaseRequestor {

    private int placeId = -1;
    private String callback = null;
    /**
     * -1 means no type was given, and getPostData then leaves gettype out of the body.
     */
    private int getType = -1;
    /**
     * Created once in the constructor and filled by fromJson on a successful reply. Its list
     * decides whether setHasMore(false) is called.
     */
    private PlaceGroup resultHolder = null;
    private JSONObject response = null;
    private String deviceId;
    private String account;

    public ChannelRequest(Context context, String callback, String url,
                          int type, int placeid, String account, String deviceId) {
        super(context, url);
        this.callback = callback;
        this.getType = type;
        this.placeId = placeid;
        this.account = account;
        this.deviceId = deviceId;
        resultHolder = new PlaceGroup();
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    public void parseJson(JSONObject response) throws Exception {
        if (response != null) {
            this.response = response;
        }
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();

        if (!StringUtils.isEmpty(callback)) {
            params.put("callback", callback);
        }
        if (getType != -1) {
            params.put("gettype", getType);
        }
        params.put("devid", deviceId);
        if (!StringUtils.isEmpty(account)) {
            params.put("account", account);
        }
        params.put("placeid", placeId);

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
     * parseJson receives the full envelope, not the data object, so getResponse returns code,
     * message and data together. If the data object is missing, getJSONObject throws before
     * parseJson runs. Empty input and any nonzero code return false, and a nonzero code is also
     * saved through setErrorCode.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
        if (!TextUtils.isEmpty(result)) {
            byte[] data = Base64.decodeFast(result);
            String jsonStr = new String(CryptoUtils.decrypt(data, data.length,
                    AppContext.AppContext), "UTF-8");
            JSONObject json = new JSONObject(jsonStr);
            int code = json.getInt("code");
            String message = json.optString("message");
            this.setMessage(message);
            if (code != 0) {
                this.setErrorCode(code);
                return false;
            } else {
                resultHolder.fromJson(json.getJSONObject("data"));
                // an empty list means there is nothing more to load
                if (resultHolder.list == null || resultHolder.list.isEmpty()) {
                    this.setHasMore(false);
                }
                parseJson(json);
            }
        } else {
            return false;
        }
        return true;
    }

    public JSONObject getResponse() {
        return response;
    }
}
