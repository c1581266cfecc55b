/*
 * Changes the logged-in user's password by sending account, st, the old password ("pws_old") and
 * the new password ("pws") as encrypted JSON. AccountBaseRequestor handles the response and
 * expects an encrypted reply. parseJson is empty, so success is known only from the boolean result
 * and the stored message or error code.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ChangePasswordRequestor extends AccountBaseRequestor {


    private String oldPassword;
    private String newPassword;

    public ChangePasswordRequestor(Context context, String oldPsw, String newPsw) {
        super(context, AccountConfig.getChangePasswordUrl());
        this.encryptResponse = true;
        this.oldPassword = oldPsw;
        this.newPassword = newPsw;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postData = null;
        // With no current account, postData stays null.
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);
            map.put("pws_old", oldPassword);
            map.put("pws", newPassword);

            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                e.printStackTrace();
                // Any encoding or encryption exception discards the body by setting postData to
                // null.
                postData = null;
            }
        }
        return postData;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {

    }


}
