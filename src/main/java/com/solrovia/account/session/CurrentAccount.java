package com.solrovia.account.session;

import com.solrovia.account.model.UserInfo;
import com.solrovia.mobo.sdk.util.StringUtils;

/**
 * 类说明 :保存当前包含用户信息的账号
 */
public class CurrentAccount {
    private static UserInfo account;

    private CurrentAccount() {

    }

    public static UserInfo getAccount() {
        return account;
    }

    /**
     * A null argument is ignored, so this never clears the held account; clearAccount is the only
     * way to reset it to null.
     */
    public static void setAccount(UserInfo account) {
        if (account != null) {
            CurrentAccount.account = account;
        }
    }

    /**
     * 判断当前是否存在用户信息
     */
    public static boolean hasAccount() {
        return CurrentAccount.account != null;
    }

    public static String getAccountId() {
        return getAccount() != null ? getAccount().account : null;
    }

    /**
     * 清除用户信息
     */
    public static void clearAccount() {
        account = null;
    }

    /**
     * Sets the WeChat name of the held object in place, and only when an account is held and the
     * new name is non-empty.
     */
    public static void setWxName(String wxName) {
        if (account != null && !StringUtils.isEmpty(wxName)) {
            account.wx = wxName;
        }
    }
}
