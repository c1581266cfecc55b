package com.solrovia.commonlib.requestor;

import android.text.TextUtils;

import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.UrlHelper;

/**
 * Builds the URL of an in-app page that needs to know who opens it.
 */
public class RequestUrlBuilder {

    /** Adds the account (when there is one) and the device's cuid to the URL. */
    public static String buildUrl(UrlHelper helper, String account) {
        if (!TextUtils.isEmpty(account)) {
            helper.addParam("account", account);
        }
        helper.addParam("cuid", AppConstants.cuid);
        return helper.toString();
    }
}
