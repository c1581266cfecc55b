/*
 * Asks the server to charge the signed-in account for a book chapter, sending title, description,
 * amount and ids as encrypted JSON. getPostData returns null without a current account. It omits
 * each optional field that is null or, for money, not above zero. parseResponse decrypts the reply
 * and keeps it through parseJson only when its code is 0. getResult returns that stored reply.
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

/**
 * @Description 支付购买书籍章节请求类
 * @ClassName PayChapterRequest
 */
public class PayChapterRequest extends AccountBaseRequestor {

    /**
     * Decrypted reply of a successful call; stays null after a failure.
     */
    private JSONObject result;
    private String payTitle = null;
    private String payDescription = null;
    /**
     * Sent only when above zero; see getPostData.
     */
    private int money = 0;
    private String bookId = null;
    private String chapterId = null;

    public PayChapterRequest(Context context, String payTitle, String payDescription, int money,
                             String bookId, String chapterId) {
        super(context, AccountConfig.getPayChapterUrl());
        encrypted = true;
        this.payTitle = payTitle;
        this.payDescription = payDescription;
        this.money = money;
        this.bookId = bookId;
        this.chapterId = chapterId;
        toastEnabled = false;
        highPriority = true;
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
        // Both checks guard the getAccount dereferences for st and account; otherwise null is
        // returned.
        if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("st", CurrentAccount.getAccount().st);
            params.put("account", CurrentAccount.getAccount().account);
            // Optional fields are dropped rather than sent empty: a null title, description, book
            // id or chapter id removes its key.
            if (null != payTitle) {
                params.put("paytitle", payTitle);
            }
            if (null != payDescription) {
                params.put("paydescription", payDescription);
            }
            // money 30 sends "money":30, while 0 or a negative amount omits the key, so no amount
            // reaches the server.
            if (money > 0) {
                params.put("money", money);
            }
            if (null != bookId) {
                params.put("bookid", bookId);
            }
            if (null != chapterId) {
                params.put("chapterid", chapterId);
            }
            String formatParams = JSON.toJSONString(params);
            try {
                body = formatParams.getBytes("UTF-8");
                // Encryption uses AppContext.ENCRYPT_KEY; exceptions are printed and not rethrown.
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
        // Runs only past checkResponse; an empty decrypted string gives false, and a non-zero code
        // is stored with setErrorCode before returning false.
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
     * Null until a code 0 reply has been parsed.
     */
    public JSONObject getResult() {
        return result;
    }
}
