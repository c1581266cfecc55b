// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI),
// which no registry serves. Its feedback page is a plain form: each message sent is kept in the
// app's preferences and listed under the form. No one answers here, so no reply is ever unread.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import java.util.concurrent.Callable;

public class FeedbackAPI {

	/** The activity that shows the feedback page. */
	public static Activity activity;

	private static Context appContext;
	private static String appKey;
	private static Fragment feedbackFragment;

	public static void init(Application application, String key) {
		appContext = application;
		appKey = key;
	}

	public static Fragment getFeedbackFragment() {
		if (feedbackFragment == null) {
			feedbackFragment = new FeedbackFragment();
		}
		return feedbackFragment;
	}

	/** The page is ready at once, so success is called straight away. */
	public static void setFeedbackFragment(Callable<?> success, Callable<?> error) {
		try {
			success.call();
		} catch (Exception e) {
			if (error != null) {
				try {
					error.call();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static void cleanFeedbackFragment() {
		feedbackFragment = null;
	}

	public static void cleanActivity() {
		activity = null;
	}

	public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
		if (appContext == null) {
			callback.onError(-1, "FeedbackAPI.init was not called");
			return;
		}
		// No one answers the messages here, so none of them has an unread reply.
		callback.onSuccess(0);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("feedback_" + appKey, Context.MODE_PRIVATE);
	}

	public static class FeedbackFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final Context context = inflater.getContext();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			final EditText input = new EditText(context);
			Button send = new Button(context);
			send.setText("发送");
			final TextView sent = new TextView(context);
			sent.setText(prefs(context).getString("messages", ""));
			send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String message = input.getText().toString().trim();
					if (TextUtils.isEmpty(message)) {
						return;
					}
					String messages = TextUtils.isEmpty(sent.getText()) ? message : sent.getText() + "\n" + message;
					prefs(context).edit().putString("messages", messages).apply();
					sent.setText(messages);
					input.setText("");
				}
			});
			layout.addView(input);
			layout.addView(send);
			layout.addView(sent);
			return layout;
		}
	}
}
