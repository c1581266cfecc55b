package com.solrovia.account.storage;

import com.solrovia.account.model.UserInfo;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ContextHelper;

/**
 * Keeps the signed-in user on disk, under the session key of UserInfoHelper.
 */
public class AccountStorage {

    private AccountStorage() {
    }

    /**
     * A null user is ignored, so the last saved one stays.
     */
    public static void save(UserInfo user) {
        if (user != null) {
            new ContextHelper(AppContext.context).saveObject(UserInfoHelper.KEY_SESSION_INFO, user);
        }
    }
}
