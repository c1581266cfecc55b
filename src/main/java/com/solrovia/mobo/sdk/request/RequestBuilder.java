package com.solrovia.mobo.sdk.request;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.data.SystemConst;

/**
 * Builds the SDK's request URLs: the device and app parameters every request carries, the page
 * index "pi", and the update and pre-download requests. Also reached as net.RequestBuilder.
 */
public class RequestBuilder {

    /** Adds the common device and app parameters to the URL. */
    public static void appendCommonParams(UrlHelper urlHelper) {
        urlHelper.addParam("appId", GlobalConfig.appId);
        urlHelper.addParam("channel", GlobalConfig.channel);
        urlHelper.addParam("versionName", GlobalConfig.versionName);
        urlHelper.addParam("deviceId", GlobalConfig.deviceId);
        urlHelper.addParam("androidId", GlobalConfig.androidId);
        urlHelper.addParam("model", GlobalConfig.deviceModel);
        urlHelper.addParam("sdkInt", String.valueOf(GlobalConfig.sdkInt));
        urlHelper.addParam("language", GlobalConfig.language);
        urlHelper.addParam("networkType", String.valueOf(GlobalConfig.networkType));
        urlHelper.addParam("operator", GlobalConfig.operator);
    }

    public static void addCommonParams(UrlHelper urlHelper) {
        appendCommonParams(urlHelper);
    }

    /** The query string with its page index "pi" set to pageIndex. */
    public static String appendPageIndex(String params, int pageIndex) {
        UrlHelper urlHelper = new UrlHelper(params);
        urlHelper.addParam("pi", String.valueOf(pageIndex));
        return urlHelper.toString();
    }

    public static String buildPageUrl(String url, int pageIndex) {
        return appendPageIndex(url, pageIndex);
    }

    /** The self-update check: this app's package and version with the common parameters. */
    public static UrlHelper buildUpdateParams(Context context) {
        UrlHelper urlHelper = new UrlHelper(SystemConst.SELF_UPDATE_URL);
        appendCommonParams(urlHelper);
        urlHelper.addParam("identifier", context.getPackageName());
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlHelper.addParam("versionCode", String.valueOf(versionCode));
        return urlHelper;
    }

    /** The list of apps to download in advance. */
    public static UrlHelper buildPreDownloadParams() {
        UrlHelper urlHelper = new UrlHelper(SystemConst.SELF_UPDATE_URL + "/predownload");
        appendCommonParams(urlHelper);
        if (MoboSDK.getContext() != null) {
            urlHelper.addParam("identifier", MoboSDK.getContext().getPackageName());
        }
        return urlHelper;
    }
}
