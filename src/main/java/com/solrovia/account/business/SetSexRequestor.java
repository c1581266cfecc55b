/*
 * Sends the sex value for the logged-in account as encrypted JSON together with account and st.
 * AccountBaseRequestor judges the encrypted reply. parseJson ignores the body, so getSex only
 * echoes the constructor argument.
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

public class SetSexRequestor extends AccountBaseRequestor {


    /**
     * The 0 default is always replaced, because the single constructor assigns the argument.
     */
    private int sex = 0;

    public SetSexRequestor(Context context, int sex) {
        super(context, AccountConfig.getSetSexUrl());
        this.encryptResponse = true;
        this.sex = sex;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] postData = null;
        // Without a current account, null is returned.
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);
            map.put("sex", sex);

            String json = JSON.toJSONString(map);
            try {
                postData = json.getBytes("UTF-8");
                postData = CryptoUtils.encrypt(postData, postData.length,
                        AppContext.AppContext);
            } catch (Exception e) {
                // Exceptions are printed, not rethrown.
                e.printStackTrace();
            }
        }
        return postData;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {

    }

    public int getSex() {
        return sex;
    }
}
