/*
 * Builds each server address the app uses by joining one of a few host strings with a fixed path.
 * Many endpoints also get a query naming an action number and an iv value. The hosts are public
 * static and not final, so reassigning one at runtime changes every URL derived from it on the
 * next call, because nothing is cached. Several getters return identical strings and differ only
 * in name.
 */
package com.solrovia.resmodule;

import java.net.URLEncoder;

public class ApiUrls {

    /**
     * Getters concatenate these hosts on each call, so a change here applies at once to every
     * dependent URL except getRebateUrl, which has its own hard-coded host.
     */
    public static String apiHost = "https://act.portal.example";
    public static String newsApiHost = "https://feedapi.portal.example";
    public static String newsHost = "https://feed.portal.example";
    public static String weatherHost = "https://weather.forecast.example";
    public static String gameHost = "http://game.arcade.example";
    public static String shareHost = "http://share.portal.example";
    public static String updateHost = "http://update.portal.example";
    public static String wwwHost = "http://www.portal.example";
    public static String payHost = "http://pay.reader.example";
    public static String weiboShareUrl = "https://feed.portal.example/share/NewsWeiBo";
    public static String weixinApiHost = "https://api.weixin.qq.com";

    /**
     * Fixed at compile time, unlike the hosts; placeId goes into the query built by
     * getPlaceActionUrl.
     */
    public final static int placeId = 1100;
    public final static int actionCodeB = 1200;
    public final static int actionCodeA = 1213;
    public final static int serverPort = 8000;

    public static String getWifiApiUrl() {
        return apiHost + "/wifi/api.ashx";
    }

    /**
     * getAppUserApiUrl returns this same string, and getWifiUserApiUrl and getWifiAccountApiUrl
     * likewise match each other, each built separately.
     */
    public static String getUserApiUrl() {
        return apiHost + "/user.ashx";
    }

    public static String getNewsHost() {
        return newsHost;
    }

    public static String getMenuUrl() {
        return getNewsHost() + "/getmenu/";
    }

    /**
     * getNewsServiceUrl, getServiceEndpointUrl and getServiceBaseUrl build this same string
     * independently, so editing the path here does not change them.
     */
    public static String getServiceUrl() {
        return getNewsHost() + "/service";
    }

    public static String getWeChatUrl() {
        return getNewsHost() + "/WeChat";
    }

    public static String getWifiUserApiUrl() {
        return apiHost + "/wifi/user.ashx";
    }

    /**
     * The root keeps a trailing slash, so callers append paths without one, as the actionid
     * getters below do with service?actionid=.
     */
    public static String getNewsApiRoot() {
        return newsApiHost + "/";
    }

    public static String getWifiUserInfoUrl() {
        return apiHost + "/wifi/userinfo/index.aspx";
    }

    public static String getWwwHost() {
        return wwwHost;
    }

    public static String getUpdateHost() {
        return updateHost;
    }

    public static String getSurveyUrl() {
        // The iv=2 query is already part of the returned string, so callers adding parameters must
        // begin them with & rather than ?.
        return getNewsHost() + "/survey/?iv=2";
    }

    public static String getSoftApiUrl() {
        return apiHost + "/wifi/soft.ashx";
    }

    public static String getNewsServiceUrl() {
        return getNewsHost() + "/service";
    }


    public static String getServiceEndpointUrl() {
        return getNewsHost() + "/service";
    }

    //用户接口的URL
    public static String getAppUserApiUrl() {
        return apiHost + "/user.ashx";
    }

    public static String getWifiAccountApiUrl() {
        return apiHost + "/wifi/user.ashx";
    }

    public static String getPlaceActionUrl(){
        // Produces the service URL followed by ?act=2103&placeid=1100; the buffer is local, so no
        // state is shared between calls.
        StringBuffer sb = new StringBuffer(getServiceUrl());
        sb.append("?act=" + 2103);
        sb.append("&placeid=" + placeId);
        return sb.toString();

    }
    public static String getServiceBaseUrl() {
        return getNewsHost() + "/service";
    }

    public static String getSetMenusUrl() {
        return getNewsHost() + "/menu/setmenus";
    }

    public static String getCityMenuUrl(String city) {
        StringBuffer sb = new StringBuffer(getNewsHost() + "/menu/GetCityMenu");
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into +; a null city throws NullPointerException.
        sb.append("?city=" + URLEncoder.encode(city));
        return sb.toString();
    }

    //使用说明
    public static String getInstructionsUrl(){
        return wwwHost+"/m/instructions_ttrb.html";
    }

    //菜单接口, 可传入账号
    public static String getMenuUrlForAccount(String menuid, String account) {
        // menuid goes in as given after a slash; with a null account the URL ends at the menu id,
        // otherwise ?account= and the value follow as given.
        StringBuffer sb = new StringBuffer(getNewsHost() + "/getmenu");
        sb.append("/" + menuid);
        if (account != null) {
            sb.append("?account=" + account);
        }
        return sb.toString();
    }

    /**
     * Each getWeChatAct method yields the getWeChatUrl path with ?act=N&iv=V; only 2232 sends
     * iv=1, and the rest send iv=2.
     */
    public static String getWeChatAct2232Url(){
        StringBuffer sb = new StringBuffer(getWeChatUrl());
        sb.append("?act="+2232);
        sb.append("&iv="+1);
        return sb.toString();
    }
    public static String getWeChatAct2233Url(){
        StringBuffer sb=new StringBuffer(getWeChatUrl());
        sb.append("?act="+2233);
        sb.append("&iv="+2);
        return sb.toString();
    }
    public static String getWeChatAct2236Url(){
        StringBuffer sb=new StringBuffer(getWeChatUrl());
        sb.append("?act="+2236);
        sb.append("&iv="+2);
        return sb.toString();
    }

    public static String getWeChatAct2241Url(){
        StringBuffer sb=new StringBuffer(getWeChatUrl());
        sb.append("?act="+2241);
        sb.append("&iv="+2);
        return sb.toString();
    }

    public static String getWeChatAct2230Url(){
        StringBuffer sb=new StringBuffer(getWeChatUrl());
        sb.append("?act="+2230);
        sb.append("&iv="+2);
        return sb.toString();
    }

    public static String getWeChatAct2231Url(){
        StringBuffer sb=new StringBuffer(getWeChatUrl());
        sb.append("?act="+2231);
        sb.append("&iv="+2);
        return sb.toString();
    }


    public static String getWeChatAct2234Url(){
        StringBuffer sb=new StringBuffer(getWeChatUrl());
        sb.append("?act="+2234);
        sb.append("&iv="+2);
        return sb.toString();
    }

    /**
     * Because the root ends in a slash, the query follows it directly: the root, then
     * ?actionid=2245&iv=2, with no path segment.
     */
    public static String getActivityUrl2245() {
        StringBuilder sb = new StringBuilder(getNewsApiRoot());
        sb.append("?actionid=" + 2245);
        sb.append("&iv=" + 2);
        return sb.toString();
    }

    public static String getActionUrl2244() {
        StringBuffer sb = new StringBuffer(getNewsApiRoot());
        sb.append("?actionid=" + 2244);
        sb.append("&iv=" + 1);
        return sb.toString();
    }

    /**
     * Built on the wifi account endpoint, giving that path plus ?act=1024&iv=1.
     */
    public static String getUserActionUrl1024() {
        StringBuffer sb = new StringBuffer(getWifiAccountApiUrl());
        sb.append("?act=" + 1024);
        sb.append("&iv=" + 1);
        return sb.toString();
    }

    public static String getServiceAction2246Url() {
        StringBuffer sb = new StringBuffer(getServiceUrl());
        sb.append("?act=" + 2246);
        sb.append("&iv=" + 1);
        return sb.toString();
    }

    public static String getServiceAction2247Url(){
        StringBuffer sb = new StringBuffer(getServiceUrl());
        sb.append("?act=" + 2247);
        sb.append("&iv=" + 1);
        return sb.toString();
    }

    public static String getServiceAct9901Url(){
        // The action number is part of the fixed string and there is no iv parameter, unlike the
        // act getters above.
        StringBuffer sb = new StringBuffer(getNewsHost()+"/service?act=9901");
        return sb.toString();
    }
    public static String getServiceAct9902Url(){
        StringBuffer sb = new StringBuffer(getNewsHost()+"/service?act=9902");
        return sb.toString();
    }

    /**
     * The weather host serves three bases: two API roots that end in a slash for callers to
     * extend, and a wallpaper page whose htype query is already set.
     */
    public static String getApiRootUrl() {
        return weatherHost + "/api/";
    }

    public static String getForeignApiUrl(){
        return weatherHost + "/foreignApi/";
    }

    public static String getWallpaperUrl() {
        return weatherHost + "/static/app/wallpaper/?htype=h5";
    }

    public static String getAppPageUrl() {
        return gameHost + "/app.html";
    }

    public static String getBookStoreUrl(){
        return shareHost + "/H5BookStore/";
    }

    public static String getServiceAct2249Url() {
        return getNewsHost() + "/service?act=2249";
    }

    /**
     * 关于WIFI精灵隐私网址
     */
    public static String getPrivacyUrl(){
        // Both pages sit on wwwHost, so the privacy and disclaimer rows in MoreAboutWiFiActivity
        // follow any change to that host.
        return wwwHost +"/privacy_ttrb.html";
    }

    /**
     * 关于WIFI精灵免责网址
     */
    public static String getDisclaimerUrl(){
        return wwwHost +"/disclaimer_ttrb.html";
    }

    /** The app's own page, which shares of the app link to. */
    public static String getShareUrl() {
        return shareHost + "/";
    }

    public static String getWeiboShareUrl() {
        return weiboShareUrl;
    }

    public static String getServiceAct2250Url() {
        return getNewsHost() + "/service?act=2250&iv=2";
    }

    public static String getServiceAct9905Url(){
        // Uses actionid rather than act, with no slash before service, since getNewsApiRoot
        // already ends with one.
        StringBuilder sb = new StringBuilder(getNewsApiRoot()+"service?actionid=" + 9905);
        return sb.toString();
    }

    //微信API
    //授权接口
    public static String getWeixinAuthUrl() {
        // Each of these four returns weixinApiHost plus a path ending in ?, so callers append
        // their parameters straight after it, with & between them.
        return weixinApiHost + "/sns/auth?";
    }

    //获取access_token接口
    public static String getWeixinAccessTokenUrl() {
        return weixinApiHost + "/sns/oauth2/access_token?";
    }

    //刷新access_token接口
    public static String getWeixinRefreshTokenUrl() {
        return weixinApiHost + "/sns/oauth2/refresh_token?";
    }

    //获取个人信息接口
    public static String getWeixinUserInfoUrl() {
        return weixinApiHost + "/sns/userinfo?";
    }

    public static String getRebateUrl(){
        // Unlike the other getters, this one reads no host field, so changing apiHost or wwwHost
        // leaves it untouched; it also ends in ? for appended parameters.
        return "http://acth5.portal.example/act/Rebate?";
    }
    public static String getServiceAct7009Url() {
        // Gives the root, then service?actionid=7009&iv=1; the 7010 and 7011 getters differ only
        // in the number.
        return getNewsApiRoot()+"service?actionid=" + 7009+"&iv="+1;
    }
    public static String getServiceAct7010Url() {
        return getNewsApiRoot()+"service?actionid=" + 7010+"&iv="+1;
    }
    public static String getServiceAct2253Url() {
        // Uses the act form on the news host with no iv, as getServiceAct2251Url does below.
        return getNewsHost()+"/service?act=" + 2253;
    }
    public static String getServiceAct7011Url() {
        return getNewsApiRoot()+"service?actionid=" + 7011+"&iv="+1;
    }
    public static String getServiceAct2251Url() {
        return getNewsHost()+"/service?act=" + 2251;
    }
}
