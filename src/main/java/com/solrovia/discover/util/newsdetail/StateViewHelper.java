/*
 * Fills a RelativeLayout supplied by the caller with a loading view, an error page or a no-network
 * page, or hides it, according to a state code. showState clears the layout on each call, so at
 * most one placeholder is present. The error page's retry button forwards to the RetryListener
 * given through setListener, and its other button opens the system settings screen.
 */
package com.solrovia.discover.util.newsdetail;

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
	/**
	 * 读取等待中
	 */
	public final static int stateLoading = 0;
	/**
	 * 读取失败
	 */
	public final static int stateError = 1;
	/**
	 * 连接无网络
	 */
	public final static int stateNoNetwork = 2;
	/**
	 * 隐藏
	 */
	public final static int stateHidden = 3;

	private Context context;
	
	private RetryListener listener;


	public StateViewHelper(Context context) {
		this.context = context;
	}

	public void setListener(RetryListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing when hintLayout is null. stateError and any unrecognized code fall through to
	 * the error view.
	 */
	public void showState(RelativeLayout hintLayout, int state) {
		if (hintLayout != null) {
			hintLayout.setVisibility(View.VISIBLE);
			// Old placeholders are removed before a new one is added, so repeated calls do not
			// stack views. This also runs for stateHidden before the layout is hidden.
			hintLayout.removeAllViews();
			if (state == stateLoading) {
				addLoadingView(hintLayout);
			} else if (state == stateHidden) {
				hintLayout.setVisibility(View.GONE);
			} else if (state == stateNoNetwork) {
				addDismissView(hintLayout);
			} else {
				addErrorView(hintLayout,state);
			}
		}

	}

	private void addLoadingView(RelativeLayout hintLayout) {
		// With a null context nothing is added, so the layout stays visible but empty.
		if (hintLayout != null && context != null) {
			View loadingView = View.inflate(context, R.layout.layout_loading, null);
			hintLayout.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	private void addErrorView(RelativeLayout hintLayout,final int state) {
		if (hintLayout != null && context != null) {
			View errorView = View.inflate(context, R.layout.webview_error, null);
			hintLayout.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			TextView errorContent = (TextView) errorView.findViewById(R.id.webview_error_msg);
			// The message is chosen from the state code passed in by showState.
			if(state == stateNoNetwork){
				errorContent.setText(R.string.blank_page_connet_network_null_msg);
			}else {
				errorContent.setText(R.string.blank_page_connet_network_fail_msg);
			}
			
			// The listener field is read when the click happens, so a listener set after showState
			// still gets the retry; while it is null, the click does nothing.
			errorView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.onRetry();
					}
					
				}
			});
			
			errorView.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
					// When startActivitySafely returns false, a long toast is shown instead of the
					// settings screen.
					if(!AppInfoUtils.startActivitySafely(v.getContext(), settingIntent)){
						Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
					}
				};
			});
		}
	}
	
	public interface RetryListener {
		void onRetry();
	}
	
	/**
	 * Used for stateNoNetwork; it adds only the inflated layout and wires no buttons.
	 */
	private void addDismissView(RelativeLayout hintLayout) {
		if (hintLayout != null && context != null) {
			View view = View.inflate(context, R.layout.webview_dismiss, null);
			hintLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

}
