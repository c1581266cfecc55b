/*
 * Exposes three methods to JavaScript in a WebView. inviteFriend hands the page's link, title and
 * branch id to ShareManager and fires SHARE_SUCCESS when sharing finishes. bindWxin sets the bind
 * source on the WeixinAccountBinder singleton. bindPhone opens PhoneBoundActivity with the binding
 * state supplied by the page.
 */
package com.solrovia.account.business;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solrovia.account.login.PhoneBoundActivity;
import com.solrovia.commonlib.JavaScriptIFC;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.my.branch.ShareManager;

public class WxinCashBackJSObject implements JavaScriptIFC {
    public final static int TYPE_INVITE = 1;
    public final static int TYPE_BIND = 2;

    private Activity activity;

    private ShareManager shareManager;

    public WxinCashBackJSObject(Activity activity, ShareManager shareManager) {
        this.activity = activity;
        this.shareManager = shareManager;
    }

    @JavascriptInterface
    public void inviteFriend(String url, String title, String branchId) {
        // Without a ShareManager, the call does nothing.
        if (shareManager != null) {
            shareManager.share(activity, 1, title, url, null, branchId, 6, 0, null, null, 0, new ShareManager.ShareCallback() {
                @Override
                public void onShareFinished(int code) {
                    // The event is fired whatever code onShareFinished receives.
                    EventBus.fireEvent(EventType.SHARE_SUCCESS);
                }
            });
        }
    }

    @JavascriptInterface
    public void bindWxin() {
        WeixinAccountBinder.getInstance().setBindSource(1);
    }

    @JavascriptInterface
    public void bindPhone(boolean isBind, int currentAccountType) {
        Intent intent = new Intent(activity, PhoneBoundActivity.class);
        // The extras carry a fixed source of 1 plus the two values supplied by the page.
        intent.putExtra("source", 1);
        intent.putExtra("isBindWxin", isBind);
        intent.putExtra("type", currentAccountType);
        activity.startActivity(intent);
    }

}
