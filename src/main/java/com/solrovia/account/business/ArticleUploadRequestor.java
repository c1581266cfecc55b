/*
 * Uploads text for the signed-in account to the article upload URL, with an optional image.
 * getPostData builds a JSON map of account, content and joke id. When the image file exists, it
 * also adds the file's MD5 and Base64 bytes, then passes the UTF-8 bytes through
 * CryptoUtils.encrypt. parseResponse runs the reply through ResponseUtils.checkResponse and
 * decrypt. It picks the message field chosen by msgIndex and turns a nonzero code into the error
 * code.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.config.AccountConfig;
import android.util.Base64;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.FileUtils;
import com.solrovia.commonlib.utils.ResponseUtils;
import com.solrovia.commonlib.utils.digest.SignUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleUploadRequestor extends AccountBaseRequestor {
    private String content;
    private String imagePath;
    /**
     * Chooses which reply field becomes the message: 0 reads "message", and any other value n
     * reads "msg" plus n, e.g. 2 reads "msg2".
     */
    private int msgIndex;
    private int jokeId;

    public ArticleUploadRequestor(Context context, String content,
                                  String imagePath, int msgIndex, int jokeId) {
        super(context, AccountConfig.getArticleUploadUrl());
        // The HTTPS flag inherited from the base class is set after super(...) returns, as in
        // every requestor here.
        isHttps = true;
        this.content = content;
        this.imagePath = imagePath;
        this.msgIndex = msgIndex;
        this.jokeId = jokeId;
    }

    @Override
    public void parseJson(JSONObject data) throws Exception {
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postdata = null;
        // Returns null when there is no current account, when the content is empty by
        // StringUtils.isEmpty, or when encryption throws.
        if (CurrentAccount.hasAccount() && null != CurrentAccount.getAccount()
                && !StringUtils.isEmpty(content)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("Account", CurrentAccount.getAccount().account);
            params.put("Content", content);
            params.put("articleJokeId", jokeId);
            if (!StringUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                // A path that does not exist is dropped without error: the text still goes up,
                // just without md5 or Img.
                if (file.exists()) {
                    params.put("md5", SignUtils.getFileMd5(file));
                    // The whole file is read into memory and Base64-encoded with NO_WRAP, so the
                    // JSON value is one line with no newlines and about a third larger than the
                    // file.
                    byte[] imgbyte = FileUtils.readBytes(imagePath);
                    params.put("Img", Base64.encodeToString(imgbyte, Base64.NO_WRAP));
                }
            }

            String paramString = JSON.toJSONString(params);
            try {
                byte[] src = paramString.getBytes("UTF-8");
                postdata = CryptoUtils.encrypt(src, src.length, AppContext.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return postdata;
    }

    @Override
    protected synchronized boolean parseResponse(String result)
            throws JSONException, Exception {
        boolean isSuccess = ResponseUtils.checkResponse(this, result);

        if (isSuccess) {
            String data = ResponseUtils.decrypt(result);
            // An empty decrypted body counts as failure even though checkResponse passed.
            if (TextUtils.isEmpty(data))
                return false;
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            if (msgIndex == 0) {
                setMessage(jsonObject.optString("message"));
            } else {
                setMessage(jsonObject.optString("msg" + msgIndex));
            }
            // The message is set before this check, so callers see the server text on both success
            // and failure.
            if (code != 0) {
                setErrorCode(code);
                return false;
            }
        }
        return isSuccess;
    }
}
