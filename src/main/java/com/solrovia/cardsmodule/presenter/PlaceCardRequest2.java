/*
 * Requests place cards as an encrypted POST. getPostData turns an optional place id into JSON and
 * encrypts its UTF-8 bytes with AppContext.CRYPT_KEY. parseResponse base64-decodes and decrypts
 * the reply, checks its code and hands a successful object to parseJson, which keeps it for
 * getResponse.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.cardsmodule.util.CardUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceCardRequest2 extends BaseCardRequest {
    private JSONObject response;

    /**
     * -1 means no id: the body is then an encrypted "{}" instead of, e.g., {"placeid":12}.
     */
    private int placeId = -1;

    public PlaceCardRequest2(Context context, String name, int placeid) {
        super(context, CardUrls.orFeedUrl(name));
        placeId = placeid;
    }

    @Override
    public void parseJson(JSONObject result) throws Exception {
        if (result != null) {
            response = result;
        }
    }

    @Override
    protected List<NameValuePair> getParams() {
        // No form parameters; all request data goes in the post body.
        return null;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        if (placeId != -1) {
            paramMap.put("placeid", placeId);
        }
        String jsonParams = JSON.toJSONString(paramMap);
        byte[] encryptedSource = null;
        try {
            encryptedSource = jsonParams.getBytes("UTF-8");
            encryptedSource = CryptoUtils.encrypt(encryptedSource,encryptedSource.length,
                    AppContext.CRYPT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedSource;
    }

    @Override
    protected synchronized boolean parseResponse(String entity) throws JSONException, Exception {
        if (!TextUtils.isEmpty(entity)) {

            byte[] entitybytes = Base64.decodeFast(entity);
            String entityStr = new String(CryptoUtils.decrypt(entitybytes,entitybytes.length,AppContext.CRYPT_KEY), "UTF-8");
            JSONObject o = new JSONObject(entityStr);
            int statusCode = o.getInt("code");
            setMessage(o.optString("message"));

            // A nonzero code records the error and returns false without storing the object, so
            // getResponse keeps its earlier value, which is null if no call has succeeded.
            if (statusCode != 0) {
                setErrorCode(statusCode);
                return false;
            }
            parseJson(o);
            return true;
        } else {
            return false;
        }
        
    }

    public JSONObject getResponse() {
        return response;
    }
}
