/*
 * Submits a report about an article as an encrypted POST and turns the reply into pass or fail.
 * The constructor marks the request as encrypted, compressed and signed, with method POST_ENCRYPT.
 * getPostData builds the body from the current account, the article id, device id, report type and
 * reason. parseResponse first lets ResponseUtils.checkResponse judge the raw reply and then looks
 * only for the report limit code. parseJson keeps nothing, so no reply object can be read
 * afterwards.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.requestor.AbstractRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.requestor.RequestUrls;
import com.solrovia.commonlib.utils.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ArticleReportRequest extends AbstractRequestor {

    private String articleId;
    private String deviceId;
    private int reportType;
    private String reason;
    /**
     * This reply code is turned into a failure: parseResponse stores it through setErrorCode and
     * returns false.
     */
    public static final int REPORT_LIMIT_CODE = 20;

    public ArticleReportRequest(Context context, String articleId, String deviceId, int reportType, String reason) {
        super(context, RequestUrls.getReportUrl());
        this.encrypted = true;
        this.articleId = articleId;
        this.deviceId = deviceId;
        this.reportType = reportType;
        this.reason = reason;
        this.isCompressed = true;
        this.isSigned = true;
        this.setMethod(RequestOptions.Method.POST_ENCRYPT);
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    public void parseJson(JSONObject response) throws Exception {

    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> params = new HashMap<String, Object>();
        UserInfo uEntity = CurrentAccount.getAccount();
        // The account key is added only when a user is signed in with a non-empty account name.
        // Otherwise the body carries just the article, device, type and reason fields.
        if (uEntity != null && !TextUtils.isEmpty(uEntity.account)) {
            params.put("account", uEntity.account);
        }
        params.put("articleid", articleId);
        params.put("devid", deviceId);
        params.put("reporttype", reportType);
        params.put("reason", reason);
        byte[] data = null;
        try {
            data = JSON.toJSONString(params).getBytes("UTF-8");
            data = CryptoUtils.encrypt(data, data.length, AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * A reply that checkResponse rejects returns false without being decrypted. When checkResponse
     * accepts it, the decrypted text is parsed, and an empty decrypt also returns false. Only code
     * 20 turns the result into false. Any other code, including other nonzero values, returns
     * true.
     */
    @Override
    protected synchronized boolean parseResponse(String result) throws Exception {
        boolean isReportSuccess = ResponseUtils.checkResponse(this, result);
        if (isReportSuccess) {
            String res = ResponseUtils.decrypt(result);
            if (TextUtils.isEmpty(res))
                return false;
            JSONObject json = new JSONObject(res);
            int code = json.getInt("code");
            if (code == REPORT_LIMIT_CODE) {
                setErrorCode(code);
                return false;
            }
        }
        return isReportSuccess;
    }

}
