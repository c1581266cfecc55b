package com.solrovia.commonlib.requestor;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.UrlHelper;

/**
 * Builds the URL of an in-app page that needs to know who opens it.
 */
public class RequestUrlBuilder {

    private static RequestUrlBuilder instance;

    public static synchronized RequestUrlBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestUrlBuilder();
        }
        return instance;
    }

    /** A list address given by the server, with the device's cuid added. */
    public String build(String url) {
        return buildUrl(new UrlHelper(url), null);
    }

    /** Adds the account (when there is one) and the device's cuid to the URL. */
    public static String buildUrl(UrlHelper helper, String account) {
        if (!TextUtils.isEmpty(account)) {
            helper.addParam("account", account);
        }
        helper.addParam("cuid", AppConstants.cuid);
        return helper.toString();
    }
}
