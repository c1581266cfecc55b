/*
 * Keeps request state for a page of cards. The constructor stores the list and reports status 1
 * with it to the callback at once. loadParams takes the page index from the "pi" query parameter
 * and keeps the query string with the common request parameters appended.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;

import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.request.RequestBuilder;

import java.util.List;

public class CardPageRequest {
    private Context context;
    private StatusCallback<List<CardApp>> callback;
    private List<CardApp> cards;
    private String paramString;
    private int pageIndex = 1;

    public CardPageRequest(Context context, StatusCallback<List<CardApp>> callback, List<CardApp> cards) {
        this.context = context;
        this.callback = callback;
        this.cards = cards;
        callback.onStatusChanged(1, cards);
    }

    public void loadParams(String string) {
        UrlHelper urlHelper = new UrlHelper(string);
        if (urlHelper.hasParameter("pi")) {
            String pi = urlHelper.getParameter("pi");
            try {
                // A non-numeric value, such as "pi=x", resets the index to 1, the same as a
                // missing parameter.
                pageIndex = Integer.valueOf(pi);
            } catch (Exception e) {
                pageIndex = 1;
            }
        } else {
            pageIndex = 1;
        }
        RequestBuilder.appendCommonParams(urlHelper);
        paramString = urlHelper.toString();
    }}
