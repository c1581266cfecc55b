/*
 * Requests one page of data for a book on behalf of the signed-in account, sending book id, page
 * size and page number as encrypted JSON. getPostData returns null when no account is present.
 * Otherwise it encrypts the JSON body with AppContext.ENCRYPT_KEY. parseResponse decrypts the
 * reply and stores it through parseJson only when its code is 0, which getResult then exposes.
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

public class BookPageRequest extends AccountBaseRequestor {

    private JSONObject result;
    private String bookId = null;
    /**
     * pageSize and page are sent as given, with no range check; zero or negative values reach the
     * server unchanged.
     */
    private int pageSize;
    private int page;

    public BookPageRequest(Context context, String bookId, int pageSize, int page) {
        super(context, AccountConfig.getBookPageUrl());
        encrypted = true;
        this.bookId = bookId;
        this.pageSize = pageSize;
        this.page = page;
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
        // Both checks must pass because getAccount is dereferenced for st and account; otherwise
        // null is returned.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("st", CurrentAccount.getAccount().st);
            params.put("account", CurrentAccount.getAccount().account);
            if (null != bookId) {
                params.put("bookid", bookId);
            }
            // Unlike bookid, pagesize and page are always included: bookId null, pageSize 20, page
            // 1 yields st, account, pagesize 20 and page 1.
            params.put("pagesize", pageSize);
            params.put("page", page);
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
        // Same gate as the other requests: checkResponse, decrypt, false on an empty string, and
        // setErrorCode plus false on a non-zero code.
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
        return res;
    }

    /**
     * Null until a reply with code 0 has been parsed.
     */
    public JSONObject getResult() {
        return result;
    }
}
