/*
 * Asks the server for plugin info of a given type and version and keeps the parsed result in a
 * PluginInfo. The constructor configures an encrypted, signed POST, and getPostData supplies the
 * encrypted JSON body. parseResponse checks and decrypts the reply, then hands its "data" object
 * to parseJson, which fills the PluginInfo that getPluginInfo returns.
 */
package com.solrovia.discover.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.utils.ResponseUtils;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class PluginRequest extends BaseRequestor {

    private int type;
    private int ver;
    private PluginInfo pluginInfo;

    /**
     * type and ver go into the body; PluginUpdater sends ver 0 when the local zip is missing.
     */
    public PluginRequest(Context context, int type, int ver) {
        super(context, ApiUrls.getActivityUrl2245());
        needCommonParams = true;
        this.type = type;
        this.ver = ver;
        // Created up front so getPluginInfo never returns null, even when parsing never ran or
        // failed.
        pluginInfo = new PluginInfo();
        encrypted = true;
        isSigned = true;
        signKey = "YOUR_SIGN_KEY";
        this.setMethod(RequestOptions.Method.POST_ENCRYPT);
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (json != null) {
            pluginInfo.readFromJson(json);
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        // No name/value parameters are supplied; the fields travel in the body built by
        // getPostData.
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String response) throws Exception {
        // Returns false for an empty decrypted body or a non-zero code, and otherwise the result
        // of the validity check.
        boolean result = false;
        boolean valid = ResponseUtils.checkResponse(this, response);
        if (valid) {
            String json = ResponseUtils.decrypt(response);
            if (TextUtils.isEmpty(json)) {
                return result;
            }
            JSONObject root = new JSONObject(json);
            int code = root.getInt("code");
            // The message is stored before the code check, so it is available on failure too.
            setMessage(root.optString("message"));

            if (code != 0) {
                setErrorCode(code);
                return result;
            }
            JSONObject data = root.getJSONObject("data");
            parseJson(data);
        }
        result = valid;
        return result;
    }

    @Override
    protected byte[] getPostData() {
        // For example, type 1 and ver 3 give a JSON object with those two keys, which is encoded
        // as UTF-8 and then encrypted with the app key.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("ver", ver);
        String json = JSON.toJSONString(params);
        byte[] jsonBytes = null;
        try {
            jsonBytes = json.getBytes("UTF-8");
            jsonBytes = CryptoUtils.encrypt(jsonBytes, jsonBytes.length,
                    AppContext.encryptKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBytes;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

}
