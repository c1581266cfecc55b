package com.solrovia.commonlib.requestor;

import android.content.Context;

/**
 * One of the names the request classes extend; all the work is in Requestor.
 */
public abstract class AbstractRequestor extends Requestor {

    public AbstractRequestor(Context context, String url) {
        super(context, url);
    }
}
