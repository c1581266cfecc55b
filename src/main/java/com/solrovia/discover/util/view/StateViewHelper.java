/*
 * Shows one of several status pages (loading, error or blank) inside a caller's RelativeLayout, or
 * hides that layout. setState clears the layout and routes the state to a private helper that
 * inflates the matching page. On the error page, the retry button calls the RetryListener supplied
 * at construction and the settings button opens system settings.
 */
package com.solrovia.discover.util.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.discover.R;

public class StateViewHelper {
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NO_NETWORK = 2;
    public static final int STATE_DISMISS=3;

    private Context context;

    private RetryListener retryListener;

    public StateViewHelper(Context context, RetryListener retryListener) {
        this.context = context;
        this.retryListener = retryListener;
    }

    /**
     * Each call first shows and empties stateView, so only one status page is present at a time.
     * STATE_DISMISS hides it, STATE_NO_NETWORK shows the blank page, STATE_LOADING the loading
     * page, and every other value, STATE_ERROR included, the error page.
     */
    public void setState(RelativeLayout stateView, int state) {
        stateView.setVisibility(View.VISIBLE);
        stateView.removeAllViews();
        if (state == STATE_LOADING) {
            showLoading(stateView);
        } else if (state==STATE_DISMISS){
            stateView.setVisibility(View.GONE);
        }else if (state==STATE_NO_NETWORK){
            showBlank(stateView);
        } else {
            showError(stateView, state);
        }
    }

    private void showLoading(RelativeLayout stateView) {
        View view = View.inflate(context, R.layout.layout_loading, null);
        // The state page fills the container in both directions.
        stateView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The message depends on the state passed in; retry does nothing when no listener was given.
     */
    private void showError(RelativeLayout stateView, int state) {
        View view = View.inflate(context, R.layout.webview_error, null);
        stateView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView msgTextView = (TextView) view.findViewById(R.id.webview_error_msg);
        if (state == STATE_NO_NETWORK) {
            msgTextView.setText(R.string.blank_page_connet_network_null_msg);
        } else {
            msgTextView.setText(R.string.blank_page_connet_network_fail_msg);
        }

        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });

        view.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Settings.ACTION_SETTINGS);
                // When no activity can open system settings, a long toast says so instead.
                if (!AppInfoUtils.startActivitySafely(v.getContext(), i)) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void showBlank(RelativeLayout stateView) {
        View view = View.inflate(context, R.layout.webview_dismiss, null);
        stateView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Implemented by the caller to reload its content when retry is tapped.
     */
    public interface RetryListener {
        public void onRetry();
    }
}
