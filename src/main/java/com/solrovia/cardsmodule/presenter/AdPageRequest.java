/*
 * Keeps request state for a page of ads. The constructor reports status 1 and the given list to
 * the callback at once, so the callback must not be null. loadParams then reads the page index
 * from the "pi" query parameter and keeps the query string with the common request parameters
 * appended.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;

import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.request.RequestBuilder;
import com.solrovia.monetize.ad.AdBean;

import java.util.List;

public class AdPageRequest {
    private Context context;
    private StatusCallback<List<AdBean>> callback;
    private List<AdBean> adList;
    private String paramString;
    private int pageIndex = 1;

    public AdPageRequest(Context context, StatusCallback<List<AdBean>> callback, List<AdBean> adList) {
        this.context = context;
        this.callback = callback;
        callback.onStatusChanged(1, adList);
    }

    public void loadParams(String string) {
        UrlHelper urlHelper = new UrlHelper(string);
        if (urlHelper.hasParameter("pi")) {
            String pi = urlHelper.getParameter("pi");
            try {
                // A value that does not parse, such as "pi=abc", falls back to page 1, the same as
                // a missing parameter.
                pageIndex = Integer.valueOf(pi);
            } catch (Exception e) {
                pageIndex = 1;
            }
        } else {
            pageIndex = 1;
        }
        RequestBuilder.appendCommonParams(urlHelper);
        paramString = urlHelper.toString();
    }
}
