/*
 * Receives ad lifecycle events; each method gets the ad source code, and the Google classes always
 * pass 2.
 */
package com.solrovia.monetize.ad;

/**
 * 定义广告返回的回调接口
 */
public interface AdCallback {
    public void onAdLoaded(int adtype);

    public void onAdFailed(int adtype, int errorcode);

    public void onAdClicked(int adtype);

    public void onAdClosed(int adtype);
}
