/*
 * Reports an invitation for the signed-in account, combining account data, device constants and
 * invite details read from SignInfoProvider at construction. getPostData returns null when the
 * account or the invite info is missing. Otherwise it encrypts the JSON body with
 * AppContext.ENCRYPT_KEY. parseJson is empty, so nothing from the reply is kept on this object.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solrovia.account.sign.SignInfo;
import com.solrovia.account.sign.SignInfoProvider;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.account.config.AccountConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 添加邀请请求
 *
 * @ClassName InvitationRequest
 */
public class InvitationRequest extends EncryptedPostRequest {

    /**
     * Read once in the constructor; getPostData uses this stored value and never looks it up
     * again.
     */
    private SignInfo inviteInfo;

    public InvitationRequest(Context context) {
        super(context, AccountConfig.getInvitationUrl());
        encrypted = true;
        inviteInfo = SignInfoProvider.get(context);
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
    }

    @Override
    protected List<NameValuePair> getParams() {
        // Null because every value is carried in the encrypted body instead.
        return null;
    }

    @Override
    protected byte[] getPostData() {
        byte[] body = null;
        // A null body is returned before any map is built when either the account or the invite
        // info is absent.
        if (CurrentAccount.getAccount() == null || inviteInfo == null) return body;

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("st", CurrentAccount.getAccount().st);
        param.put("account", CurrentAccount.getAccount().account);
        // wechatid and Platform are fixed strings, while channelcode and machinecode are read from
        // AppConstants statics at the moment the body is built.
        param.put("wechatid", "1");
        param.put("channelcode", AppConstants.channelCode);
        param.put("machinecode", AppConstants.deviceId);
        param.put("Platform", "4");
        // Code, inviter id, sign and timespan all come from the same SignInfo captured at
        // construction.
        param.put("invitationcode", inviteInfo.getInviteCode());
        param.put("inviterid", inviteInfo.getInviterId());
        param.put("inviteSign", inviteInfo.getSign());
        param.put("timeSpan", inviteInfo.getTimespan());
        String strResult = JSON.toJSONString(param);
        try {
            body = strResult.getBytes("UTF-8");
            body = CryptoUtils.encrypt(body, body.length, AppContext.ENCRYPT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }
}
