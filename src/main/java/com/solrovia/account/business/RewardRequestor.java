/*
 * Claims a reward of a given type. getPostData builds encrypted JSON with account, st and type,
 * and parseJson reads the integer "data" field into rewardCount for getRewardCount. The
 * REWARD_TYPE constants hold the numeric type values that callers pass to the constructor.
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

public class RewardRequestor extends AccountBaseRequestor {

    public static final int REWARD_TYPE_1 = 1;
    public static final int REWARD_TYPE_20 = 20;
    public static final int REWARD_TYPE_21 = 21;
    public static final int REWARD_TYPE_22 = 22;
    public static final int REWARD_TYPE_25 = 25;


    private int rewardType;
    /**
     * Stays 0 until a reply with code 0 has been parsed.
     */
    private int rewardCount = 0;


    private Context context;

    public RewardRequestor(Context context, int type) {
        super(context, AccountConfig.getRewardUrl());
        this.encryptResponse = true;
        this.context = context;
        this.rewardType = type;
    }


    @Override
    protected List<NameValuePair> getParams() {

        return null;
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Only a null current account is checked here, not hasAccount. With no account the map
        // stays empty, and "{}" is still encrypted and returned.
        if (CurrentAccount.getAccount() != null) {
            map.put("account", CurrentAccount.getAccount().account);
            map.put("st", CurrentAccount.getAccount().st);
            map.put("type", rewardType);
        }

        String json = JSON.toJSONString(map);
        byte[] postData = null;
        try {
            postData = json.getBytes("UTF-8");
            postData = CryptoUtils.encrypt(postData, postData.length,
                    AppContext.AppContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postData;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        if (null != json) {
            // getInt throws when "data" is missing or not numeric, and rewardCount then stays
            // unchanged.
            rewardCount = json.getInt("data");
        }

    }


    public int getRewardCount() {
        return rewardCount;
    }


}
