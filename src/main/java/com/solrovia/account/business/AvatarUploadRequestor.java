/*
 * Uploads an avatar image for the current account. getPostData packs account, st and, when the
 * file exists, its MD5 and Base64 content into a JSON map, then encrypts it. The inherited
 * parseResponse passes the decrypted reply to parseJson, which keeps the "data" string for
 * getAvatarUrl. getAvatarUrl returns null until a successful reply has been parsed.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.util.image.ImageSaver;
import android.util.Base64;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.digest.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AvatarUploadRequestor extends AccountBaseRequestor{

    private String avatarUrl;
    private String filePath;

    public AvatarUploadRequestor(Context context,String path) {
        super(context, AccountConfig.getAvatarUploadUrl());
        this.encryptResponse = true;
        filePath = path;
    }

    @Override
    protected List<NameValuePair> getParams() {
        // No name/value pairs are supplied; the request content is built in getPostData.
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postData = null;
        // Without a current account no map is built and null is returned.
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);

            // A missing or empty path, or a file that does not exist, still produces a body, only
            // without the md5 and img keys.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    String md5 = SignUtils.getFileMd5(file);
                    byte[] bytes = ImageSaver.readBytes(file);
                    // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside
                    // the JSON string value.
                    String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    map.put("md5", md5);
                    map.put("img",base64);
                }
            }
            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                // Any exception from encoding or encryption is printed and not rethrown.
                e.printStackTrace();
            }
        }
        return postData;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            // getString throws when "data" is absent, and the exception leaves avatarUrl
            // unchanged.
            avatarUrl = json.getString("data");
        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
