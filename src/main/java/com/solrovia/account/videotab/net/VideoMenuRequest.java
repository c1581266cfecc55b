/*
 * Fetches the video tab menu. It posts the locally stored tab version, encrypted, then
 * Base64-decodes and decrypts the reply and checks its code. On success it parses the data object
 * into a VideoTabList and the server's version number. VideoTabHelper.requestVideoTabList creates
 * and executes it. Callers then read getVideoTabList, getVersion and getResponse.
 */
package com.solrovia.account.videotab.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.discover.VideoTabHelper;
import com.solrovia.account.discover.VideoTabList;
import com.solrovia.cardsmodule.presenter.BaseCardRequest;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoMenuRequest extends BaseCardRequest {

    private int version = 0;
    private VideoTabList videoTabList;
    private JSONObject response;

    public VideoMenuRequest(Context context) {
        super(context, ApiUrls.getServiceAct9901Url());
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<>();
        // Sends the version stored under VIDEO_TAB_VER_KEY, or 0 when none is saved. This request
        // never writes that preference back.
        params.put("ver", PrefsUtil.getInt(AppContext.AppContext, VideoTabHelper.VIDEO_TAB_VER_KEY, 0));

        String content = JSON.toJSONString(params);
        byte[] data = null;
        try {
            data = content.getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws JSONException, Exception {
        boolean flag = true;
        if (!TextUtils.isEmpty(result)) {
            byte[] decode = Base64.decodeFast(result);
            // Decryption mirrors the encryption in getPostData and uses the same global
            // AppContext.
            byte[] unCryptData = CryptoUtils.decrypt(decode, decode.length,AppContext.AppContext);
            String code = new String(unCryptData, "UTF-8");
            Logger.debug("GetVideoMenuRequestor", "code=" + code);
            JSONObject jo = new JSONObject(code);
            String mess = jo.optString("message");
            setMessage(mess);
            // A missing code key throws. A non-zero code records the error and returns false,
            // leaving videoTabList, version and response as they were.
            int rcode = jo.getInt("code");
            if (rcode != 0) {
                setErrorCode(rcode);
                flag = false;
            } else {
                parseJson(jo);
            }
        }
        return flag;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        JSONObject obj = json.optJSONObject("data");
        // The reply must contain a data object, since obj is used directly here.
        version = obj.optInt("Ver");
        // A fresh VideoTabList is built for each reply. computeIndexes is not called here, so its
        // index getters return 0 until a caller runs it.
        videoTabList = new VideoTabList();
        videoTabList.parseFromJson(obj);
        // response is set last, so a non-null getResponse means the list and version were filled
        // from the same reply.
        response = json;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    public JSONObject getResponse() {
        return response;
    }

    public VideoTabList getVideoTabList() {
        return videoTabList;
    }

    public int getVersion() {
        return version;
    }
}
