/*
 * Lets the user reset a password by confirming a phone number or email address with a verification
 * code. The user types an account, asks for a code, then submits the account and code; on success
 * it opens SetNewPasswardActivity with both values as extras. The send-code label's tag records
 * whether the next request is a first send or a resend: initViews sets it to first send, and the
 * countdown's onFinish switches it to resend. The screen stays open until a
 * SET_NEW_PASSWORD_SUCCESS event arrives, which it listens for between onCreate and onDestroy.
 */
package com.solrovia.account.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.VerifyCodeTimer;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class FindPasswordActivity extends BaseActivity implements
		View.OnClickListener, EventListener {
	/**
	 * Holds this activity so the anonymous request callbacks can build intents and call
	 * handleError with it.
	 */
	private Context context;
	private EditText accountInput;
	private EditText pinInput;
	private TextView hintText;
	private TextView sendCodeText;
	private Button submitButton;
	private ImageView accountIcon;
	private ImageView pinIcon;
	private VerifyCodeTimer verifyCodeTimer;
	private LoadingDialog loadingDialog;
	/**
	 * Stored in string form as the send-code label's tag and passed to sendVerifyCode; the type
	 * only chooses which analytics event is logged.
	 */
	public final static int TYPE_SEND_FIRST = 1;
	public final static int TYPE_RESEND = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_password);
		// Views must be bound before initTimer, because the timer is built around sendCodeText.
		initViews();
		loadingDialog = new LoadingDialog(this);
		initTimer();
		ActivityHelper.applyTheme(this, true);
		// Paired with removeEvent in onDestroy so the bus stops calling this activity once it is
		// destroyed.
		addEvent();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.send_code) {
			// Only an exact match with "1" counts as a first send; any other tag, null included,
			// is treated as a resend.
			String value = (String) sendCodeText.getTag();
			if (String.valueOf(TYPE_SEND_FIRST).equals(value)) {
				sendVerifyCode(TYPE_SEND_FIRST);
			} else {
				sendVerifyCode(TYPE_RESEND);
			}
		} else if (id == R.id.common_ok) {
			submit();
		}
	}

	@Override
	public void onDestroy() {
		// Hides a dialog that may still be showing and stops the countdown so it no longer writes
		// to the label after the screen is gone.
		if (loadingDialog != null) {
			loadingDialog.dismissLoading();
		}
		if (verifyCodeTimer != null) {
			verifyCodeTimer.cancel();
		}
		removeEvent();
		super.onDestroy();
	}

	private void initViews() {
		TitleBarHelper.setTitle(this, getString(R.string.find_password_title));
		accountInput = (EditText) findViewById(R.id.input_text);
		pinInput = (EditText) findViewById(R.id.pin_number);
		hintText = (TextView) findViewById(R.id.hint);
		sendCodeText = (TextView) findViewById(R.id.send_code);
		submitButton = (Button) findViewById(R.id.common_ok);
		accountIcon = (ImageView) findViewById(R.id.input_new_phone);
		pinIcon = (ImageView) findViewById(R.id.input_pin_number);

		// The initial tag makes the first click on the label count as a first send.
		sendCodeText.setTag(String.valueOf(TYPE_SEND_FIRST));
		sendCodeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Each focus listener sets both icons when its own field gains focus, so losing focus
		// needs no handling.
		accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus) {
					accountIcon
							.setImageResource(R.drawable.bound_phone_focus);
					pinIcon
							.setImageResource(R.drawable.bound_phone_verifycode_unfocus);
				}

			}
		});
		pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus) {
					accountIcon
							.setImageResource(R.drawable.bound_phone_unfocus);
					pinIcon
							.setImageResource(R.drawable.bound_phone_verifycode_focus);
				}

			}
		});
		accountInput.requestFocus();
	}

	private void initTimer() {
		// The countdown lasts 3 × 60 = 180 SECOND units and ticks once per SECOND, so the label
		// shows 180 successive values.
		long millisInFuture = 3 * 60 * TimeConstants.SECOND;
		verifyCodeTimer = new VerifyCodeTimer(millisInFuture, TimeConstants.SECOND,
				sendCodeText);
		verifyCodeTimer.setText(getString(R.string.verifycode_request));
		verifyCodeTimer.setCallback(new VerifyCodeTimer.CountDownCallback() {

			@Override
			public void onTick(TextView text, long millisUntilFinished) {
				// Each tick replaces the label text with the remaining time formatted by
				// UserInfoHelper.
				text.setText(UserInfoHelper.formatSeconds(millisUntilFinished));
			}

			@Override
			public void onFinish(TextView text) {
				// When the countdown ends, the tag flips to resend, so the next click logs the
				// resend event, and the sent-code hint is hidden again.
				text.setTag(String.valueOf(TYPE_RESEND));
				text.setText(getString(R.string.verifycode_reset));
				showHint(false, "");
			}
		});
	}

	/**
	 * Checks run in order (empty account, neither phone nor email, empty code), and each failure
	 * shows a toast and stops before any request is made.
	 */
	private void submit() {
		final String account = accountInput.getText().toString();
		if (TextUtils.isEmpty(account)) {
			ToastUtils.show(this, getString(R.string.find_password_empty_info));
			return;
		}

		final boolean enablePhone = (UserInfoHelper.isPhoneNumber(account) || UserInfoHelper
				.isValidEmail(account));

		if (!enablePhone) {
			ToastUtils.show(this, getString(R.string.find_password_info));
			return;
		}

		final String smsPin = pinInput.getText().toString();
		if (TextUtils.isEmpty(smsPin)) {
			ToastUtils.showResource(this, R.string.verifycode_is_null);
			return;
		}

		// The button stays unclickable while the request is in flight; both callbacks re-enable
		// it, so a second submit cannot start early.
		submitButton.setClickable(false);
		loadingDialog.showLoading();
		AccountBusiness.getInstance().bindAccount(this, account, smsPin, 1, null,
				new Requestor.RequestCallback() {

					@Override
					public void onSuccess(Requestor requestor, String response) {
						loadingDialog.dismissLoading();
						submitButton.setClickable(true);

						// A server message is shown only when it is non-empty and not the literal
						// text "null".
						if (!StringUtils.isEmpty(response)
								&& !response.equals("null")) {
							ToastUtils.show(FindPasswordActivity.this, response);
						}

						// This screen is not finished here; it closes only when the next screen
						// fires SET_NEW_PASSWORD_SUCCESS.
						Intent intent = new Intent(context,
								SetNewPasswardActivity.class);
						intent.putExtra("bindaccount", account);
						intent.putExtra("captcha", smsPin);
						startActivity(intent);

					}

					@Override
					public void onFailure(Requestor requestor, int errCode,
							String errMsg) {
						loadingDialog.dismissLoading();
						submitButton.setClickable(true);
						if (!StringUtils.isEmpty(errMsg)) {
							ToastUtils.show(FindPasswordActivity.this, errMsg);
						}
						// Runs after the toast for every failure, with or without a message.
						AccountBusiness.getInstance().handleError(context, errCode);
					}
				});

	}

	/**
	 * send pin number
	 */
	public void sendVerifyCode(final int type) {
		// Uses the same account checks as submit, so an invalid account never logs an analytics
		// event or sends a request.
		String account = accountInput.getText().toString();

		if (TextUtils.isEmpty(account)) {
			ToastUtils.show(this, getString(R.string.find_password_empty_info));
			return;
		}

		final boolean enablePhone = (UserInfoHelper.isPhoneNumber(account) || UserInfoHelper
				.isValidEmail(account));

		if (!enablePhone) {
			ToastUtils.show(this, getString(R.string.find_password_info));
			return;
		}

		if (type == TYPE_SEND_FIRST) {
			Analytics.onEvent(this, "100308");
			StatAnalytics.onEvent(this, 100308, "100308", 0, 100308,
					"100308", 0, AppConstants.STAT_CHANNEL, null);
		} else {
			Analytics.onEvent(this, "100310");
			StatAnalytics.onEvent(this, 100310, "100310", 0, 100310,
					"100310", 0, AppConstants.STAT_CHANNEL, null);
		}

		AccountBusiness.getInstance().bindAccountSecondary(FindPasswordActivity.this, account,
				new Requestor.RequestCallback() {

					@Override
					public void onSuccess(Requestor requestor, String response) {
						loadingDialog.dismissLoading();
						// After a successful send the countdown starts, the hint appears and focus
						// moves to the code field, which also swaps the icons through its focus
						// listener.
						verifyCodeTimer.start();
						showHint(true, getString(R.string.verifycode_send_hint));
						pinInput.requestFocus();
					}

					@Override
					public void onFailure(Requestor requestor, int errCode,
							String errMsg) {
						loadingDialog.dismissLoading();
						if (!StringUtils.isEmpty(errMsg)) {
							ToastUtils.show(FindPasswordActivity.this, errMsg);
						}
						AccountBusiness.getInstance().handleError(context, errCode);

					}
				});
	}

	/**
	 * INVISIBLE rather than GONE keeps the hint's space in the layout, so the fields do not shift
	 * when it toggles.
	 */
	private void showHint(boolean visibility, String hint) {
		if (visibility) {
			hintText.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.INVISIBLE);
		}
		hintText.setText(hint);
	}

	private void addEvent() {
		EventBus.register(EventType.SET_NEW_PASSWORD_SUCCESS, this);
	}

	private void removeEvent() {
		EventBus.unregister(EventType.SET_NEW_PASSWORD_SUCCESS, this);
	}

	@Override
	public void onEvent(EventType type, Intent data) {
		if (type == EventType.SET_NEW_PASSWORD_SUCCESS) {
			// Closes this screen once the new password has been set elsewhere.
			finish();
		}
	}

}
