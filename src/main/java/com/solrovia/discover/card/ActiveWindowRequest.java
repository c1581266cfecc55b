/*
 * Fetches the card for the floating overlay with an encrypted POST and exposes the parsed result.
 * The constructor sets the endpoint, the encryption flags and the POST_ENCRYPT method. getPostData
 * builds and encrypts the request body. parseResponse decrypts the reply and passes its data
 * object to parseJson, which fills the single CardInfo that getInfo returns.
 */
package com.solrovia.discover.card;

import com.solrovia.commonlib.requestor.RequestOptions;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.HttpRequestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.resmodule.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ActiveWindowRequest extends BaseRequestor {

    private String account;
    private String sign;
    private String yqCode;
    private CardInfo cardInfo = new CardInfo();
    private String timespan;

    public ActiveWindowRequest(Context mContext, String account, String sign, String yqCode, String timespan) {
        super(mContext, ApiUrls.getServiceAct2250Url());
        this.account = account;
        this.sign = sign;
        this.yqCode = yqCode;
        this.timespan = timespan;
        // Both the body and the response are flagged as encrypted, matching getPostData encrypting
        // its bytes and parseResponse decrypting the reply.
        encrypted = true;
        encryptResponse = true;
        encryptKey = "YOUR_ENCRYPT_KEY";
        super.setMethod(RequestOptions.Method.POST_ENCRYPT);
    }

    @Override
    public void parseJson(JSONObject obj) throws Exception {
        // A null data object leaves cardInfo with its default field values.
        if (obj != null) {
            cardInfo.parse(obj);
        }

    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String json) throws Exception {
        boolean success = false;
        if (!TextUtils.isEmpty(json)) {
            // The response body is Base64 of the encrypted JSON
            byte[] src = Base64.decodeFast(json);
            json = new String(CryptoUtils
                    .decrypt(src, src.length, AppContext.context), "UTF-8");

            JSONObject obj = new JSONObject(json);
            int code = obj.getInt("code");
            String msg = obj.optString("message");
            setMessage(msg);
            if (code != 0) {
                setErrorCode(code);
            } else {
                JSONObject data = obj.getJSONObject("data");
                parseJson(data);
                success = true;
            }
        }
        return success;
    }

    @Override
    protected byte[] getPostData() {
        byte[] result = null;
        // The body is a JSON object of the four constructor values plus the shared cuid, encoded
        // as UTF-8 and then encrypted with the application context.
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("sign", sign);
        map.put("yqCode", yqCode);
        map.put("cuid", AppConstants.cuid);
        map.put("timespan", timespan);

        String msgJson = JSON.toJSONString(map);
        try {
            result = msgJson.getBytes("UTF-8");
            result = CryptoUtils.encrypt(result, result.length,
                    AppContext.context);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the same CardInfo instance on every call; its fields hold defaults until a
     * successful parseResponse fills them.
     */
    public CardInfo getInfo() {
        return cardInfo;
    }

}
