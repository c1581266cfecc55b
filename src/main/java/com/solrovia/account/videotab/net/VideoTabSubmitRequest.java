/*
 * Sends the user's chosen discover tabs to the set-menus URL. The encrypted body holds the
 * account, the device id, and the tab ids of the menu and recommend lists, and each key is left
 * out when its value is empty. The reply is read as plain JSON. parseResponse returns true only
 * for code 0 and parseJson does nothing, so the request yields just a success flag, message and
 * error code.
 */
package com.solrovia.account.videotab.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.discover.DiscoverTab;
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

public class VideoTabSubmitRequest extends BaseCardRequest {

    private String devId;
    private String account;

    /**
     * Both lists are kept by reference, so their contents at the time getPostData runs are what
     * gets sent.
     */
    private List<DiscoverTab> menuList;

    private List<DiscoverTab> recommendList;

    public VideoTabSubmitRequest(Context context, String devId, String account, List<DiscoverTab> menuList, List<DiscoverTab> recommendList) {
        super(context, ApiUrls.getSetMenusUrl());
        this.devId = devId;
        this.menuList = menuList;
        this.recommendList = recommendList;
        this.account = account;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(account)) {
            params.put("account", account);
        }
        if (!StringUtils.isEmpty(devId)) {
            params.put("devid", devId);
        }
        // toIdStrings returns null for a null or empty list, so an empty list drops the key
        // instead of sending an empty array. Each list's array is built twice, once for the check
        // and once for the value.
        if (toIdStrings(menuList) != null) {
            params.put("menus", toIdStrings(menuList));
        }
        if (toIdStrings(recommendList) != null) {
            params.put("recomments", toIdStrings(recommendList));
        }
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
        // Starts false, so an empty reply counts as failure, unlike the other requests in this
        // package, which return true for an empty reply.
        boolean flag = false;
        if (!TextUtils.isEmpty(result)) {
            JSONObject jo = new JSONObject(result);
            // code is read before message, so when code is missing, getInt throws and setMessage
            // is never reached.
            int code = jo.getInt("code");
            String info = jo.optString("message");
            setMessage(info);
            if (code != 0) {
                setErrorCode(code);
            } else {
                parseJson(jo);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 此方法不做任何数据处理
     */
    @Override
    public void parseJson(JSONObject json) throws Exception {

    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    private String[] toIdStrings(List<DiscoverTab> list) {
        String[] strs = null;
        if (list != null && list.size() > 0) {
            strs = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // Each tabId is turned into its string form. Example: ids 3 and 12 give ["3",
                // "12"].
                strs[i] = "" + list.get(i).tabId;
            }
        }
        return strs;
    }
}
