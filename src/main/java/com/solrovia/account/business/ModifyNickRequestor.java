/*
 * Sends a new nickname for the logged-in account as encrypted JSON together with account and st.
 * AccountBaseRequestor checks and decrypts the reply. parseJson ignores the body, so getNickName
 * returns the value given to the constructor, not one confirmed by the server.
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

public class ModifyNickRequestor extends AccountBaseRequestor {
    private String nickName;

    public ModifyNickRequestor(Context context, String nick) {
        super(context, AccountConfig.getModifyNickUrl());
        this.encryptResponse = true;
        this.nickName = nick;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postData = null;
        // With no current account, the body is null.
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);
            map.put("nick", nickName);

            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                // Encoding or encryption exceptions are printed and not rethrown.
                e.printStackTrace();
            }
        }
        return postData;
    }


    public String getNickName() {
        return nickName;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {

    }


}
