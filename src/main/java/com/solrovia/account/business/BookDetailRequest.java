/*
 * Requests details of one book for the signed-in account as an encrypted JSON POST and keeps the
 * decrypted reply. getPostData builds the body from the current account's st and account plus the
 * book id. parseResponse decrypts the reply and hands it to parseJson only when its code is 0, so
 * getResult stays null otherwise.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.ResponseParser;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailRequest extends AccountBaseRequestor {

    /**
     * Whole decrypted reply, set only by parseJson after a code 0 reply.
     */
    private JSONObject result;
    private String bookId = null;

    public BookDetailRequest(Context context, String bookId) {
        super(context, AccountConfig.getBookDetailUrl());
        encrypted = true;
        this.bookId = bookId;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            this.result = json;
        }
    }

    @Override
    protected byte[] getPostData() {
        byte[] body = null;
        // Without a current account no fields are built and the body stays null; getAccount is
        // dereferenced below, so both checks must pass first.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("st", CurrentAccount.getAccount().st);
            params.put("account", CurrentAccount.getAccount().account);
            // bookid is left out when the constructor received null, leaving only st and account
            // in the body.
            if (null != bookId) {
                params.put("bookid", bookId);
            }
            String formatParams = JSON.toJSONString(params);
            try {
                body = formatParams.getBytes("UTF-8");
                body = CryptoUtils.encrypt(body, body.length, AppContext.ENCRYPT_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String responseString) throws JSONException, Exception {
        // checkResponse gates everything; an empty decrypted string gives false, and a non-zero
        // code is stored with setErrorCode and also gives false.
        boolean res = ResponseUtils.checkResponse(this, responseString);
        if (res) {
            String jsonString = ResponseUtils.decrypt(responseString);
            if (TextUtils.isEmpty(jsonString))
                return false;

            JSONObject json = new JSONObject(jsonString);
            int code = json.getInt("code");
            this.setMessage(json.optString("message"));
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
            parseJson(json);
        }
        // True only when checkResponse passed and the code was 0.
        return res;
    }

    public JSONObject getResult() {
        return result;
    }
}
