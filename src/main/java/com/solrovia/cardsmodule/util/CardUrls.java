/*
 * Builds the HTTP request URLs for the card service by appending query parameters to base URLs
 * from ApiUrls: act or actionid with the given code, plus iv set to API_VERSION. The or*Url
 * methods use a caller's URL when one is given and otherwise fall back to a fixed action URL. The
 * fixed feed, rank, search, topic, banner, detail and list URLs are built from these helpers. An
 * xUtils image option set and a loader that uses it serve card images.
 */
package com.solrovia.cardsmodule.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.solrovia.cardsmodule.R;
import com.solrovia.resmodule.ApiUrls;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 卡片配置类
 */
public class CardUrls {
    /**
     * Sent as the iv parameter on every URL built here.
     */
    public static final int API_VERSION = 2;
    public static final int ACTION_LIST = 4000;
    public static final int ACTION_DETAIL = 4010;
    public static final int ACTION_SEARCH = 4020;
    public static final int ACTION_RANK = 4030;
    public static final int ACTION_FEED = 5010;
    public static final int ACTION_BANNER = 6020;

    public static String actionUrl(int action) {
        String url = ApiUrls.getSoftApiUrl();
        // With base B and action 4000 this returns "B?act=4000&iv=2"; it starts with "?", so B
        // must have no query string of its own.
        return new StringBuffer(url).append("?act=" + action).append("&iv=" + API_VERSION).toString();
    }

    public static String endpointUrl(int action) {
        String url = ApiUrls.getServiceUrl();

        return new StringBuffer(url).append("?act=" + action).append("&iv=" + API_VERSION).toString();
    }

    public static String actionIdUrl(int actionId) {

        String url = ApiUrls.getNewsApiRoot();
        // Like actionUrl() but uses the news API root and the actionid parameter, for example
        // "R?actionid=2201&iv=2" for feedUrl().
        return new StringBuffer(url).append("?actionid=" + actionId).append("&iv=" + API_VERSION).toString();
    }

    public static String orFeedUrl(String url) {
        // A non-empty url only gets "&iv=2" appended, so it is expected to carry a query already,
        // for example "X?a=1" becomes "X?a=1&iv=2"; empty or null uses actionUrl(2101).
        return TextUtils.isEmpty(url) ? actionUrl(2101) : url + "&iv=" + API_VERSION;
    }

    public static String orListUrl(String url) {
        return TextUtils.isEmpty(url) ? actionUrl(2102) : url + "&iv=" + API_VERSION;
    }

    public static String orDetailUrl(String url) {
        return TextUtils.isEmpty(url) ? actionUrl(2100) : url + "&iv=" + API_VERSION;
    }

    public static String feedUrl() {
        return actionIdUrl(2200 + 1);
    }

    public static String rankUrl() {
        return actionIdUrl(2200 + 8);
    }

    public static String searchUrl() {
        return actionIdUrl(2200 + 3);
    }

    public static String topicUrl() {
        return endpointUrl(2200 + 37);
    }

    public static String bannerUrl() {
        return actionIdUrl(2200 + 40);
    }

    public static void loadImage(ImageView imageView, String url) {
        // Loads through xUtils with imageOptions(), so the default icon shows while loading and
        // when the load fails.
        x.image().bind(imageView,url,imageOptions());
    }

    public static String detailUrl() {
        return endpointUrl(2200 + 11);
    }

    public static String listUrl() {
        return endpointUrl(2200 + 38);
    }

    public static String rankListUrl() {
        return endpointUrl(2200 + 39);
    }

    public static ImageOptions imageOptions() {
        // A 96dp square, cropped, cached in memory and stretched to fill the view.
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(96), DensityUtil.dip2px(96))
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.trash_default_icon)
                .setFailureDrawableId(R.drawable.trash_default_icon)
                .build();
    }
}
