package com.solrovia.commonlib.requestor;

import android.content.Context;

/**
 * One of the names the request classes extend; all the work is in Requestor.
 */
public abstract class JsonRequestor extends Requestor {

    public JsonRequestor(Context context, String url) {
        super(context, url);
    }
}
