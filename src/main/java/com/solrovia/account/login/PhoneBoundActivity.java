/*
 * Binds a phone number to the current account after the user proves ownership with a verification
 * code. initData reads three intent extras (source, isBindWxin, type) and builds a 180-tick
 * countdown on the send-code label. The label's tag chooses between first-send and resend
 * analytics. On submit, verifyMobile is called with the number and code. On success it writes the
 * number into the stored current account, fires ACCOUNT_MOBILE_BOUND carrying the three extras
 * back unchanged, calls syncBindStatus and finishes. If requesting a code fails because the number
 * is already bound, a dialog offers to open UserLoginActivity with the number filled in.
 */
package com.solrovia.account.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.MobileBindRequest;
import com.solrovia.account.business.VerifyCodeTimer;
import com.solrovia.account.business.WeixinAccountBinder;
import com.solrovia.account.storage.AccountStorage;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class PhoneBoundActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText newPhoneInput;
	private EditText pinInput;
	private TextView hintText;
	private TextView sendCodeText;
	private Button submitButton;
	private ImageView newPhoneIcon;
	private ImageView pinIcon;
	private VerifyCodeTimer verifyCodeTimer;
	private LoadingDialog loadingDialog;
	/**
	 * 从哪个页面进入到本页面的
	 */
	private int source = 0;
	/**
	 * 是否绑定微信
	 */
	private boolean isBindWeixin = false;

	public final static int TYPE_SEND_FIRST = 1;
	public final static int TYPE_RESEND = 2;
	/**
	 * Read from the "type" extra, defaulting to TYPE_BIND_PHONE; this class only passes it on in
	 * the bound event.
	 */
	private int mType;
	/**
	 * Default for the "type" extra. It is the same value as TYPE_SEND_FIRST, but the two are used
	 * in unrelated places.
	 */
	public final static int TYPE_BIND_PHONE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_bound_layout);
		initViews();
		loadingDialog = new LoadingDialog(this);
		initData();
		ActivityHelper.applyTheme(this, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.send_code) {
			String value = (String) sendCodeText.getTag();
			if (String.valueOf(TYPE_SEND_FIRST).equals(value)) {
				sendVerifyCode(TYPE_SEND_FIRST);
			} else {
				sendVerifyCode(TYPE_RESEND);
			}

		} else if (id == R.id.common_ok) {
			// The submit analytics event is logged before bindPhone validates anything, so it
			// counts clicks even when the input is rejected.
			Analytics.onEvent(this, "100309");
			StatAnalytics.onEvent(this, 100309, "100309", 0, 100309,
					"100309", 0, AppConstants.STAT_CHANNEL, null);
			bindPhone();
		}
	}

	@Override
	public void onDestroy() {
		// Dismisses the loading dialog and stops the countdown so no tick updates the label after
		// destruction; unlike the password screen, this one registers no bus listener to remove.
		if (loadingDialog != null) {
			loadingDialog.dismissLoading();
		}
		if (verifyCodeTimer != null) {
			verifyCodeTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews() {
		TitleBarHelper.setTitle(this, getString(R.string.phone_bound_title));
		newPhoneInput = (EditText) findViewById(R.id.new_phone);
		pinInput = (EditText) findViewById(R.id.pin_number);
		hintText = (TextView) findViewById(R.id.hint);
		sendCodeText = (TextView) findViewById(R.id.send_code);
		submitButton = (Button) findViewById(R.id.common_ok);
		newPhoneIcon = (ImageView) findViewById(R.id.input_new_phone);
		pinIcon = (ImageView) findViewById(R.id.input_pin_number);

		// Starts in first-send state; the countdown's onFinish later switches the tag to resend.
		sendCodeText.setTag(String.valueOf(TYPE_SEND_FIRST));
		sendCodeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Each listener sets both icons only when its own field gains focus.
		newPhoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					newPhoneIcon.setImageResource(R.drawable.bound_phone_focus);
					pinIcon.setImageResource(R.drawable.bound_phone_verifycode_unfocus);
				}
			}
		});

		pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					newPhoneIcon.setImageResource(R.drawable.bound_phone_unfocus);
					pinIcon.setImageResource(R.drawable.bound_phone_verifycode_focus);
				}
			}
		});

		newPhoneInput.requestFocus();
	}

	private void initData() {
		// All three extras are optional: a caller that sends none gets source 0, no Weixin binding
		// and TYPE_BIND_PHONE.
		source = getIntent().getIntExtra("source", 0);
		isBindWeixin = getIntent().getBooleanExtra("isBindWxin", false);
		mType = getIntent().getIntExtra("type", TYPE_BIND_PHONE);
		// 3 × 60 = 180 SECOND units, ticking once per SECOND.
		long millisInFuture = 3 * 60 * TimeConstants.SECOND;
		verifyCodeTimer = new VerifyCodeTimer(millisInFuture, TimeConstants.SECOND, sendCodeText);
		verifyCodeTimer.setText(getString(R.string.verifycode_request));
		verifyCodeTimer.setCallback(new VerifyCodeTimer.CountDownCallback() {
			@Override
			public void onTick(TextView textView, long millisUntilFinished) {
				textView.setText(UserInfoHelper.formatSeconds(millisUntilFinished));
			}

			@Override
			public void onFinish(TextView textView) {
				// The resend tag makes the next click log the resend event, and the hint from the
				// last send is cleared.
				textView.setTag(String.valueOf(TYPE_RESEND));
				textView.setText(getString(R.string.verifycode_reset));
				showHint(false, "");
			}
		});
	}

	/**
	 * 绑定手机号
	 */
	private void bindPhone() {
		final String phone = newPhoneInput.getText().toString();
		// When UserInfoHelper.checkPhoneValid returns false, bindPhone does nothing further, so no
		// request is made and the button stays enabled.
		if (UserInfoHelper.checkPhoneValid(this, phone)) {
			final String smsPin = pinInput.getText().toString();
			if (TextUtils.isEmpty(smsPin)) {
				ToastUtils.showResource(this, R.string.verifycode_is_null);
				return;
			}
			// Prevents a second submit until one of the callbacks re-enables the button.
			submitButton.setClickable(false);
			loadingDialog.showLoading();
			AccountBusiness.getInstance().verifyMobile(this, phone, smsPin, new Requestor.RequestCallback() {
				@Override
				public void onSuccess(Requestor requestor, String response) {
					loadingDialog.dismissLoading();
					submitButton.setClickable(true);
					// A server message is shown only when it is non-empty and not the literal text
					// "null".
					if (!StringUtils.isEmpty(response) && !response.equals("null")) {
						ToastUtils.show(PhoneBoundActivity.this, response);
					}
					// The stored account is updated and the event fired only when a current
					// account exists; syncBindStatus and finish run in every success case.
					if (null != CurrentAccount.getAccount()) {
						CurrentAccount.getAccount().mobile = phone;
						AccountStorage.save(CurrentAccount.getAccount());
						Intent intent = new Intent();
						intent.putExtra("source", source);
						intent.putExtra("isBindWxin", isBindWeixin);
						intent.putExtra("type", mType);
						// The event's intent carries the same source, isBindWxin and type values
						// this screen received, so listeners can tell where the flow started.
						EventBus.fireEvent(EventType.ACCOUNT_MOBILE_BOUND, intent);
					}
					syncBindStatus();
					finish();
				}

				@Override
				public void onFailure(Requestor requestor, int errCode, String errMsg) {
					loadingDialog.dismissLoading();
					submitButton.setClickable(true);
					if (!StringUtils.isEmpty(errMsg)) {
						ToastUtils.show(PhoneBoundActivity.this, errMsg);
					}
					AccountBusiness.getInstance().handleError(PhoneBoundActivity.this, errCode);
				}
			});
		}
	}

	/**
	 * 发送验证码
	 */
	public void sendVerifyCode(final int type) {
		final String phone = newPhoneInput.getText().toString();
		// The same phone check guards the code request; an invalid number sends nothing and logs
		// no analytics.
		if (UserInfoHelper.checkPhoneValid(this, phone)) {
			if (type == TYPE_SEND_FIRST) {
				Analytics.onEvent(this, "100308");
				StatAnalytics.onEvent(this, 100308, "100308", 0, 100308,
						"100308", 0, AppConstants.STAT_CHANNEL, null);
			} else {
				Analytics.onEvent(this, "100310");
				StatAnalytics.onEvent(this, 100310, "100310", 0, 100310,
						"100310", 0, AppConstants.STAT_CHANNEL, null);
			}
			AccountBusiness.getInstance().bindMobile(this, phone, new Requestor.RequestCallback() {
				@Override
				public void onSuccess(Requestor requestor, String response) {
					// On success the countdown starts and the sent-code hint appears; unlike the
					// password screen, focus stays where it is.
					loadingDialog.dismissLoading();
					verifyCodeTimer.start();
					showHint(true, getString(R.string.verifycode_send_hint));
				}

				@Override
				public void onFailure(Requestor requestor, int errCode,
						String errMsg) {
					loadingDialog.dismissLoading();
					// A number already bound elsewhere opens a dialog instead of a toast, and
					// handleError below still runs for every failure.
					if (errCode == MobileBindRequest.ERROR_MOBILE_TAKEN) {// 手机号别其他账号绑定了
						showPhoneInUseDialog(phone);
					} else {
						if (!StringUtils.isEmpty(errMsg)) {
							ToastUtils.show(PhoneBoundActivity.this, errMsg);
						}
					}
					AccountBusiness.getInstance().handleError(PhoneBoundActivity.this, errCode);
				}
			});
		}
	}

	private void showHint(boolean visibility, String hint) {
		if (visibility) {
			hintText.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.INVISIBLE);
		}
		hintText.setText(hint);
	}

	/**
	 * 提示手机号已被其他账号绑定
	 */
	private void showPhoneInUseDialog(final String phone) {
		// Confirming opens UserLoginActivity with the rejected number in the "phone" extra,
		// without finishing this screen; cancelling only closes the dialog.
		View contentView = View.inflate(this, R.layout.user_switch_dialog_layout, null);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView contentText = (TextView) contentView.findViewById(R.id.bind_phone_text);
		contentText.setText(R.string.this_phone_have_been_bound);
		CenterDialog.Builder builder = new
				CenterDialog.Builder(PhoneBoundActivity.this);
		builder.setTitle(R.string.dialog_change_acccount);
		builder.setContentView(contentView);
		builder.setPositiveButton(R.string.common_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(
								PhoneBoundActivity.this,
								UserLoginActivity.class);
						intent.putExtra("phone", phone);
						startActivity(intent);
					}
				});
		builder.setNegativeButton(R.string.common_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		CenterDialog alertDialog = builder.create();
		alertDialog.show();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	private void syncBindStatus() {
		// Only a source of 1 combined with the Weixin flag changes the binder; every other
		// combination leaves it untouched.
		if (source == 1 && isBindWeixin) {
			WeixinAccountBinder.getInstance().setBindSource(1);
		}
	}
}
