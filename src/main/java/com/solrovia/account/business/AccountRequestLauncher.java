/*
 * Static entry point for posting an article comment: sendRequest hands its article, place, index,
 * comment id, comment and user values unchanged to ArticleCommentRequest and runs it, so the
 * outcome reaches the caller only through the callback it passes in.
 */
package com.solrovia.account.business;

import android.content.Context;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;

/**
 * Each sendRequest call builds and fires a fresh ArticleCommentRequest tagged with
 * REQUEST_SOURCE.
 */
public class AccountRequestLauncher {
    private static AccountRequestLauncher instance;

    /**
     * Lazily creates one shared instance under the class lock; sendRequest is static and does not
     * use it.
     */
    public static synchronized AccountRequestLauncher getInstance() {
        if (null == instance) {
            instance = new AccountRequestLauncher();
        }
        return instance;
    }

    public static void sendRequest(Context context, String articleId, int placeId, int index, String commentId,
                                   String comment, int userId, Requestor.RequestCallback callback) {
        new ArticleCommentRequest(context, articleId, placeId, index, commentId, comment, userId,
                AppConstants.REQUEST_SOURCE).execute(callback);
    }
}
