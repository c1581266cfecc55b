package com.solrovia.account.config;

import com.solrovia.resmodule.ApiUrls;

/**
 * Server addresses of the account part. Every getter reads the ApiUrls host at call time, so a
 * host switch by ServerUrlConfig reaches these too: user and sign-in calls go to the user API of
 * apiHost, messages, comments and activities to the news service, book and pay calls to payHost.
 */
public class AccountConfig {

    private AccountConfig() {
    }

    private static String user(String act) {
        return ApiUrls.getWifiUserApiUrl() + "?act=" + act;
    }

    private static String service(String act) {
        return ApiUrls.getServiceUrl() + "?act=" + act;
    }

    private static String pay(String act) {
        return ApiUrls.payHost + "/pay.ashx?act=" + act;
    }

    public static String getLoginUrl() {
        return user("login");
    }

    public static String getEmailUrl() {
        return user("email");
    }

    public static String getBindAccountUrl() {
        return user("bindaccount");
    }

    public static String getTokenUrl() {
        return user("token");
    }

    public static String getMobileBindUrl() {
        return user("mobilebind");
    }

    public static String getMobileVerifyUrl() {
        return user("mobileverify");
    }

    public static String getSetSexUrl() {
        return user("setsex");
    }

    public static String getModifyNickUrl() {
        return user("modifynick");
    }

    public static String getChangePasswordUrl() {
        return user("changepassword");
    }

    public static String getAvatarUploadUrl() {
        return user("avatarupload");
    }

    public static String getRewardUrl() {
        return user("reward");
    }

    public static String getSignUrl() {
        return user("sign");
    }

    public static String getMonthDataUrl() {
        return user("monthdata");
    }

    public static String getDayDataUrl() {
        return user("daydata");
    }

    public static String getDailyListUrl() {
        return user("dailylist");
    }

    public static String getInvitationUrl() {
        return user("invitation");
    }

    public static String getCityCountyUrl() {
        return user("citycounty");
    }

    /**
     * The ad of the given account, fetched with a GET.
     */
    public static String getAdUrl(String account) {
        return user("ad") + "&account=" + account;
    }

    public static String getCallbackUrl() {
        return service("callback");
    }

    public static String getRedCommentUrl() {
        return service("redcomment");
    }

    public static String getRewardCallbackUrl() {
        return service("rewardcallback");
    }

    public static String getSystemMessageUrl() {
        return service("systemmessage");
    }

    public static String getSiidUrl() {
        return service("siid");
    }

    public static String getActivityUrl() {
        return service("activity");
    }

    public static String getArticleUploadUrl() {
        return service("articleupload");
    }

    public static String getFeedUrl() {
        return ApiUrls.getNewsHost() + "/feed";
    }

    public static String getBookPageUrl() {
        return pay("bookpage");
    }

    public static String getBookDetailUrl() {
        return pay("bookdetail");
    }

    public static String getPayChapterUrl() {
        return pay("paychapter");
    }
}
