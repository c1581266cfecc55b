package com.solrovia.discover.fragment;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The "android" object of the book-store page: lets the page step back through its own pages,
 * hide or show the tab bar and ask for the read history. Calls arrive on a web thread and are
 * run on the UI thread.
 */
public class JavaScriptObject {

    private final Context context;
    private final ReaderFragment fragment;

    public JavaScriptObject(Context context, ReaderFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    private void runOnUi(Runnable task) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(task);
        }
    }

    @JavascriptInterface
    public void goBack(final boolean back, final String tag) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                fragment.goBack(back, tag);
            }
        });
    }

    @JavascriptInterface
    public void hideTabLayout() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                fragment.hideTabLayout();
            }
        });
    }

    @JavascriptInterface
    public void showTabLayout() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                fragment.showTabLayout();
            }
        });
    }

    @JavascriptInterface
    public void getReadHistory() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                fragment.loadReadHistory();
            }
        });
    }
}
