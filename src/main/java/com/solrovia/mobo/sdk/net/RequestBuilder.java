package com.solrovia.mobo.sdk.net;

/**
 * {@link com.solrovia.mobo.sdk.request.RequestBuilder} under the name WallpaperListAdapter uses.
 */
public class RequestBuilder extends com.solrovia.mobo.sdk.request.RequestBuilder {
}
