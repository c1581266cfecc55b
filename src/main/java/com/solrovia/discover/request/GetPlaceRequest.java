/*
 * Fetches the content of one place at a given index as a signed, compressed POST whose body
 * getPostData encrypts itself. Two constructors derive placeId and index, one from a FeedItem and
 * one from a NewsCard. The JSON body adds the signed-in account when there is one, and getUrl
 * appends the screen size as an rp parameter. On a reply with code 0, parseResponse passes only
 * the data object to parseJson, so getResponse returns that inner object rather than the envelope.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.AbstractRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.model.FeedItem;
import com.solrovia.discover.model.NewsCard;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 获取自定义推荐频道
 */
public class GetPlaceRequest extends AbstractRequestor {

    /**
     * Both placeId and index stay 0 when the constructor receives a null FeedItem or NewsCard.
     */
    private int placeId = 0;
    private int index = 0;
    private FeedItem placeParams = null;
    private NewsCard channelParams = null;
    private JSONObject response = null;
    private String deviceId;

    public GetPlaceRequest(Context context, String url,
                           FeedItem params) {
        super(context, url);
        placeParams = params;
        this.isCompressed = true;
        this.isSigned = true;
        this.setMethod(RequestOptions.Method.POST);
        if (placeParams != null) {
            // For a FeedItem, placeId is taken from its displayMode field.
            placeId = placeParams.displayMode;
            index = placeParams.index;
        }
    }
    /**
     * Only this constructor sets deviceId; the FeedItem constructor leaves it null.
     */
    public GetPlaceRequest(Context context, String url,
                           NewsCard params, String deviceId) {
        super(context, url);
        channelParams = params;
        this.deviceId=deviceId;
        this.isCompressed = true;
        this.isSigned = true;
        this.setMethod(RequestOptions.Method.POST);
        if (channelParams != null) {
            placeId = channelParams.placeId;
            index = channelParams.index;
        }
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
        UserInfo uEntity = CurrentAccount.getAccount();
        if (uEntity != null && !TextUtils.isEmpty(uEntity.account)) {
            params.put("account", uEntity.account);
        }
        params.put("placeid", placeId);
        params.put("index", index);
        // deviceId is null when the request was built from a FeedItem, and fastjson's default
        // serialization then drops the devid key.
        params.put("devid", deviceId);
        byte[] data = null;
        try {
            data = JSON.toJSONString(params).getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws Exception {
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
                parseJson(json.getJSONObject("data"));
            }
        } else {
            return false;
        }
        return true;
    }

    public JSONObject getResponse() {
        return response;
    }

    /**
     * Adds the screen size after an ampersand to whatever URL the superclass returns. For example,
     * when AppConstants holds 1080 and 1920, the suffix is &rp=1080x1920.
     */
    @Override
    public String getUrl() {
        String url = super.getUrl();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("&rp=" + AppConstants.screenWidth);
        stringBuffer.append("x" + AppConstants.screenHeight);
        url += stringBuffer
                .toString();
        return url;
    }
}
