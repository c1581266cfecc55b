/*
 * Requests carousel ad data for the fixed place id 1100 from the list URL built by
 * CardUrls.orListUrl. getPostData sends encrypted JSON with the place id, the counts, the callback
 * string and the device id. parseResponse decodes the Base64, decrypted reply and, on code 0,
 * keeps the whole JSON object for getResponse.
 */
package com.solrovia.discover.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** 获取轮播图请求广告 */
public class PlaceRequest extends BaseCardRequest {
    public static final String NO_ACCOUNT = "no_account";
    private int placeId = -1;// 广告点位Id
    private String callback = null;// 回调参数
    /**
     * A value of -1 means unset, and getPostData leaves that key out of the body.
     */
    private int getType = -1;
    private String account = NO_ACCOUNT;
    private int getCount = 1;
    private int count = 1;
    private String deviceId;
    private JSONObject response;

    /**
     * The place id is set to 1100 whatever url is given; url only selects the endpoint.
     */
    public PlaceRequest(Context context, String url, String callback, String deviceId) {
        super(context, CardUrls.orListUrl(url));
        this.placeId = 1100;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        // A null JSON leaves the previously stored response in place.
        if(json != null){
            response = json;
        }
    }

    @Override
    protected byte[] getPostData() {

        Map<String, Object> mapParams = new HashMap<String, Object>();
        if (this.placeId != -1)
            mapParams.put("placeid", this.placeId);
        if (this.getType != -1)
            mapParams.put("gettype", this.getType);
        // count and getcount are both 1. A null callback or device id is left out, because
        // fastjson skips null map values by default.
        mapParams.put("count", this.count);
        mapParams.put("getcount", this.getCount);
        mapParams.put("callback", this.callback);
        mapParams.put("devid", deviceId);
        String strParams = JSON.toJSONString(mapParams);
        byte[] data = null;
        // If getBytes throws, null is returned. If encrypt throws, the unencrypted bytes are
        // returned.
        try {
            data = strParams.getBytes("UTF-8");

            data = CryptoUtils.encrypt(data, data.length, AppContext.appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;

    }

    @Override
    protected synchronized boolean parseResponse(String response) throws JSONException, Exception {
        boolean handled = false;
        // An empty reply returns false, sets no error code and keeps the old response.
        if (!TextUtils.isEmpty(response)) {
            byte[] src = Base64.decodeFast(response);
            byte[] data = CryptoUtils.decrypt(src, src.length, AppContext.appContext);
            String decodeStr = new String(data, "UTF-8");

            JSONObject json = new JSONObject(decodeStr);
            int status = json.getInt("code");
            // A non-zero code is recorded through setErrorCode, and parseJson is skipped.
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

    public JSONObject getResponse() {
        return response;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }
}
