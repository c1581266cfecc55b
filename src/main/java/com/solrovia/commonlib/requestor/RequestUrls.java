package com.solrovia.commonlib.requestor;

import com.solrovia.resmodule.ApiUrls;

/**
 * Endpoints of the news host that ApiUrls does not list. They read the host at call time, so a
 * domain switch applies to them too.
 */
public class RequestUrls {

    /** The plain service endpoint (the splash list). */
    public static String getDefaultUrl() {
        return ApiUrls.getServiceUrl();
    }

    public static String getReportUrl() {
        return ApiUrls.getNewsHost() + "/report";
    }

    public static String getArticleUrl() {
        return ApiUrls.getNewsHost() + "/article";
    }

    public static String getArticleCommentUrl() {
        return ApiUrls.getNewsHost() + "/comment";
    }

    public static String getPlaceUrl() {
        return ApiUrls.getNewsHost() + "/place";
    }
}
