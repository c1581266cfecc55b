package com.solrovia.commonlib.requestor;

import android.content.Context;

/**
 * One of the names the request classes extend; all the work is in Requestor.
 */
public abstract class HttpRequestor extends Requestor {

    public HttpRequestor(Context context, String url) {
        super(context, url);
    }
}
