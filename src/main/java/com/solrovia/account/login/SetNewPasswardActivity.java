/*
 * Sets a new password without asking for the old one, using a bound account and a captcha passed
 * in the launching Intent. submit checks the entered password, and resetPassword sends it through
 * AccountBusiness.bindAccount. On success the cached account is marked as having a password and
 * saved. SET_NEW_PASSWORD_SUCCESS is then fired so that listening ResetPasswardActivity and
 * UserLoginActivity screens close themselves, and a fresh UserLoginActivity is started before this
 * screen finishes.
 */
package com.solrovia.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.storage.AccountStorage;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class SetNewPasswardActivity extends BaseActivity implements
        OnClickListener {

    private ImageView backButton;
    private TextView rightButton;
    private TextView currentAccount;
    private EditText firstPassword;
    private EditText secondPassword;
    private TextView forgetPassword;
    private LoadingDialog loadingDialog;
    private TextView passwordFormat;
    /**
     * Taken from the "bindaccount" and "captcha" extras; either is null if missing and is passed
     * as is to bindAccount.
     */
    private String bindAccount, captcha;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set_new_password);
        // Runs first so both values are set before submit can send them.
        readIntentExtras();
        initViews();
        ActivityHelper.applyTheme(SetNewPasswardActivity.this, true);
        loadingDialog = new LoadingDialog(SetNewPasswardActivity.this);
    }

    private void readIntentExtras() {
        bindAccount = getIntent().getStringExtra("bindaccount");
        captcha = getIntent().getStringExtra("captcha");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register) {
            submit();
        } else if (id == R.id.common_back) {
            finish();
        } else if (id == R.id.forget_ps) {
            startActivity(new Intent(this, FindPasswordActivity.class));
            StatAnalytics.onEvent(this, 100318, "100318",
                    0,
                    100318,
                    "100318",
                    0, AppConstants.SOURCE_PAGE, null);
        }

    }

    @Override
    public void onDestroy() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // This screen registers no EventBus listener, so only the dialog needs releasing.
        super.onDestroy();
    }

    private void initViews() {
        View layoutTop = findViewById(R.id.layout_top);
        TextView titleText = (TextView) layoutTop.findViewById(R.id.name_label);
        titleText.setText(R.string.user_reset_pwd);
        backButton = (ImageView) layoutTop.findViewById(R.id.common_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton = (TextView) layoutTop.findViewById(R.id.register);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.clean_onekey_end);
        rightButton.setOnClickListener(this);
        currentAccount = (TextView) findViewById(R.id.current_account);
        // Shows the cached account's name, or the not-logged-in text when there is no session or
        // no cached account object.
        if (CurrentAccount.hasAccount()) {
            if (CurrentAccount.getAccount() != null) {
                currentAccount.setText(CurrentAccount.getAccount().account);
            } else {
                currentAccount.setText(getString(R.string.not_login_msg));
            }
        } else {
            currentAccount.setText(getString(R.string.not_login_msg));
        }
        firstPassword = (EditText) findViewById(R.id.first_passward);
        secondPassword = (EditText) findViewById(R.id.second_passward);
        forgetPassword = (TextView) findViewById(R.id.forget_ps);
        
        passwordFormat = (TextView) findViewById(R.id.ps_format);
        // The newline argument breaks the format hint across lines, as on the reset screen.
        passwordFormat.setText(getString(R.string.password_no_format,
                "\n"));
        forgetPassword.getPaint().setAntiAlias(true);
        forgetPassword.setOnClickListener(this);
    }

    /**
     * Applies the same checks in the same order as ResetPasswardActivity.checkNewPassword: 6 to 12
     * characters, matching confirmation, then isValidAccountName. For example, a matching
     * 12-character entry passes the length checks, and a 13-character one fails. The first failing
     * check shows its message and refocuses the first field.
     */
    private void submit() {

        if (null != firstPassword && null != secondPassword) {

            String pwd1 = firstPassword.getText().toString();
            String pwd2 = secondPassword.getText().toString();

            if (pwd1.length() < 6) {
                ToastUtils.show(this, R.string.pwd_min_lengh);
                firstPassword.requestFocus();
            } else if (pwd1.length() > 12) {
                ToastUtils.show(this, R.string.pwd_max_lengh);
                firstPassword.requestFocus();
            } else if (!pwd1.equals(pwd2)) {
                ToastUtils.show(this, R.string.pwd_no_match);
                firstPassword.requestFocus();
            } else if (!UserInfoHelper.isValidAccountName(pwd1)) {
                ToastUtils.show(this, R.string.pwd_no_format);
                firstPassword.requestFocus();
            } else {
                resetPassword(pwd1);
            }
        }
    }

    private void resetPassword(String newpwd) {
        // Shown before the request, and each callback dismisses it.
        loadingDialog.show();
        // Sends the bound account, the captcha, the constant 2 and the new password in one
        // request; no old password is involved.
        AccountBusiness.getInstance().bindAccount(this, bindAccount,
                captcha, 2, newpwd, new RequestCallback() {

                    @Override
                    public void onSuccess(Requestor requestor,
                            String errorMessage) {
                        StatAnalytics.onEvent(SetNewPasswardActivity.this,
                                100317,
                                "100317",
                                0,
                                100317,
                                "100317",
                                0, AppConstants.SOURCE_PAGE, null);
                        loadingDialog.dismiss();
                        if (!StringUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(SetNewPasswardActivity.this,
                                    errorMessage);
                        }
                        // Skipped when no account is cached, for example when the screen shows the
                        // not-logged-in text.
                        if (CurrentAccount.getAccount() != null) {
                            CurrentAccount.getAccount().hasPws = 1;
                            AccountStorage.save(CurrentAccount.getAccount());
                        }
                        // Fired before the login screen is started, so ResetPasswardActivity and
                        // UserLoginActivity screens listening at this point finish on it.
                        EventBus.fireEvent(EventType.SET_NEW_PASSWORD_SUCCESS);
                        // Leads to a login screen, which prefills the cached account name when one
                        // exists.
                        Intent intent = new Intent(SetNewPasswardActivity.this,
                                UserLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Requestor requestor, int errorCode,
                            String errorMessage) {
                        StatAnalytics.onEvent(SetNewPasswardActivity.this,
                                100316,
                                "100316",
                                0,
                                100316,
                                "100316",
                                0, AppConstants.SOURCE_PAGE, null);
                        loadingDialog.dismiss();
                        if (!StringUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(SetNewPasswardActivity.this,
                                    errorMessage);
                        }
                        // On failure the screen stays open with the entered passwords for another
                        // attempt.
                        AccountBusiness.getInstance().handleError(
                                SetNewPasswardActivity.this, errorCode);
                    }
                });

    }

}
