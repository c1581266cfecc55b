package com.tormelin.zone.ndaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.solrovia.discover.web.protocol.action.NdAction;
import com.solrovia.discover.web.protocol.action.NdActionDispatcher;
import com.tormelin.zone.novelzone.ROChapterActivity;

/**
 * Runs "ndaction:name(params)" links for a screen. Web page and web game actions go to the host's
 * NdActionDispatcher; any other action opens the chapter list of the book in its params
 * (bookId[,bookName]).
 */
public class NdActionHandler {
    private final Activity activity;

    private NdActionHandler(Activity activity) {
        this.activity = activity;
    }

    public static NdActionHandler from(Activity activity) {
        return new NdActionHandler(activity);
    }

    /**
     * Only url is read. Returns false for a link that is not an ndaction or cannot be parsed.
     */
    public boolean handle(WebView view, String url, Bundle extras, Object tag, boolean flag) {
        if (activity == null || url == null || !url.startsWith(NdActionDispatcher.NDACTION_PREFIX)) {
            return false;
        }
        if (NdActionDispatcher.openAction(activity, url)) {
            return true;
        }
        NdAction action;
        try {
            action = new NdAction(url);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        if (action.params == null || action.params.length == 0 || action.params[0].length() == 0) {
            return false;
        }
        Intent intent = new Intent(activity, ROChapterActivity.class);
        intent.putExtra("bookID", action.params[0]);
        if (action.params.length > 1) {
            intent.putExtra("bookName", action.params[1]);
        }
        activity.startActivity(intent);
        return true;
    }
}
