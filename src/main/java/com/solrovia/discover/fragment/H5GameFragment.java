package com.solrovia.discover.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Pandora tab page of an H5 game site (tab types 2 and 3): the tab's URL in a web view whose
 * links stay inside it.
 */
public class H5GameFragment extends BaseFragment {

    private X5WebView webView;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_h5_game, container, false);
        url = getArguments() != null ? getArguments().getString("URL") : null;
        webView = (X5WebView) root.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
        return root;
    }

    /** Reloads the game page (tab tapped again). */
    public void refresh() {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
