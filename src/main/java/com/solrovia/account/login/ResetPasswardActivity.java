/*
 * Lets the signed-in user change their password, or set one when the account has none. onCreate
 * reads the account name and a has-password flag from the launching Intent before initViews runs,
 * because initViews uses that flag to show or hide the old-password field. A tap on the title
 * bar's right button runs submit, then checkNewPassword, then resetPassword. resetPassword sends
 * the change through AccountBusiness and, on success, marks the cached account as having a
 * password and saves it. While open, the screen listens for SET_NEW_PASSWORD_SUCCESS, which
 * SetNewPasswardActivity fires, and closes itself when it arrives.
 */
package com.solrovia.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.storage.AccountStorage;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class ResetPasswardActivity extends BaseActivity implements
        OnClickListener, EventListener {

    private ImageView backButton;
    private TextView rightButton;
    private TextView currentAccount;
    private EditText oldPassword;
    private EditText firstPassword;
    private EditText secondPassword;
    private TextView forgetPassword;
    private LoadingDialog loadingDialog;
    private TextView passwordFormat;
    /**
     * Read from the "haspwd" extra; it stays 0 when the extra is missing, which hides the
     * old-password field.
     */
    private int hasPassword;// 是否有密码标识， 1为有，非1为没有
    private LinearLayout oldPasswordLayout;
    /**
     * Account name from the "account" extra, shown read-only; it is null when the extra is absent.
     */
    private String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_reset_passward);
        // Any exception here is swallowed, leaving account null and hasPassword 0, so the screen
        // opens without the old-password field.
        try {
            account = getIntent().getStringExtra("account");
            hasPassword = getIntent().getIntExtra("haspwd", 0);
        } catch (Exception e) {
        }
        initViews();
        ActivityHelper.applyTheme(this, true);
        loadingDialog = new LoadingDialog(this);
        // Registered here and removed in onDestroy, so this screen listens only while it exists.
        addEvent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // R.id.register is the title bar's right button, which initViews relabels as the submit
        // action.
        if (id == R.id.register) {
            submit();
        } else if (id == R.id.common_back) {
            finish();
        } else if (id == R.id.forget_ps) {
            startActivity(new Intent(this, FindPasswordActivity.class));
            // Logs an analytics event for opening password recovery; SetNewPasswardActivity sends
            // the same event.
            StatAnalytics.onEvent(this, 100318, "100318",
                    0,
                    100318,
                    "100318",
                    0, AppConstants.SOURCE_PAGE, null);
        }

    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing when the activity is destroyed avoids leaking
        // its window, for example if the screen closes during a request.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        removeEvent();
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
        oldPassword = (EditText) findViewById(R.id.old_passward);
        oldPasswordLayout = (LinearLayout) findViewById(R.id.old_passward_layout);
        // Depends on onCreate having set hasPassword before initViews runs; only the value 1 shows
        // the field.
        if (hasPassword == 1) {// 有密码，都显示
            oldPasswordLayout.setVisibility(View.VISIBLE);
        } else {// 没有密码，原来的密码框隐藏
            oldPasswordLayout.setVisibility(View.GONE);
        }
        currentAccount = (TextView) findViewById(R.id.current_account);
        currentAccount.setText(account);
        firstPassword = (EditText) findViewById(R.id.first_passward);
        secondPassword = (EditText) findViewById(R.id.second_passward);
        forgetPassword = (TextView) findViewById(R.id.forget_ps);
        passwordFormat = (TextView) findViewById(R.id.ps_format);
        // The format string takes one argument, and a newline is passed so the hint breaks across
        // lines.
        passwordFormat.setText(getString(R.string.password_no_format,
                "\n"));
        forgetPassword.getPaint().setAntiAlias(true);
        forgetPassword.setOnClickListener(this);
        //在没有设置过密码的情况下，隐藏忘记密码的操作
        //当前帐户 hasPassword == 0 表示帐户未设置过密码
        if(CurrentAccount.hasAccount() && CurrentAccount.getAccount()!=null && CurrentAccount.getAccount().hasPws == 0){
            // This is decided from the cached session account, not from the hasPassword extra.
            // With no cached account the link stays visible, and it is hidden only when hasPws is
            // exactly 0.
            forgetPassword.setVisibility(View.GONE);
        } 
    }

    private void submit() {

        // The old password is required only when its field is shown; otherwise an empty string
        // goes on as the old password.
        if (oldPassword != null && oldPasswordLayout.getVisibility() == View.VISIBLE) {
            String oldPwd = oldPassword.getText().toString();
            // Only emptiness is checked; nothing else is verified about the old password before it
            // is sent.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.show(this, R.string.reset_hint_old_pwd);
                return;
            }

            checkNewPassword(oldPwd);
        } else {
            checkNewPassword("");
        }
    }

    /**
     * Validates the new password in a fixed order and stops at the first failure, showing a toast
     * and refocusing the first field. The order is: length 6 to 12 inclusive, equal confirmation,
     * then UserInfoHelper.isValidAccountName. For example, "abc12" (5 characters) fails the
     * minimum, a 13-character entry fails the maximum, and "abc123" against "abc124" fails the
     * match. Only a passing password reaches resetPassword, and nothing happens if either field is
     * null.
     */
    private void checkNewPassword(String oldPwd) {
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
                resetPassword(oldPwd, pwd1);
            }
        }
    }

    private void resetPassword(String oldpwd, String newpwd) {
        // Shown before the request; each callback below dismisses it.
        loadingDialog.show();
        AccountBusiness.getInstance().changePassword(this, oldpwd, newpwd,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Requestor requestor,
                            String errorMessage) {
                        StatAnalytics.onEvent(ResetPasswardActivity.this,
                                100317,
                                "100317",
                                0,
                                100317,
                                "100317",
                                0, AppConstants.SOURCE_PAGE, null);
                        loadingDialog.dismiss();
                        // On success errorMessage may still carry a server note, and it is shown
                        // only when non-empty.
                        if (!StringUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(ResetPasswardActivity.this,
                                    errorMessage);
                        }
                        // Marks the cached account as having a password and persists it, so later
                        // checks of hasPws, such as the forget-password rule in initViews, see 1.
                        if (CurrentAccount.getAccount() != null) {
                            CurrentAccount.getAccount().hasPws = 1;
                            AccountStorage.save(CurrentAccount.getAccount());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Requestor requestor, int errorCode,
                            String errorMessage) {
                        StatAnalytics.onEvent(ResetPasswardActivity.this,
                                100316,
                                "100316",
                                0,
                                100316,
                                "100316",
                                0, AppConstants.SOURCE_PAGE, null);
                        loadingDialog.dismiss();
                        if (!StringUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(ResetPasswardActivity.this,
                                    errorMessage);
                        }
                        // Passes the error code to AccountBusiness for shared handling; this
                        // screen stays open for another try.
                        AccountBusiness.getInstance().handleError(
                                ResetPasswardActivity.this, errorCode);
                    }
                });
    }

    private void addEvent() {
        EventBus.addListener(EventType.SET_NEW_PASSWORD_SUCCESS, this);

    }

    private void removeEvent() {
        EventBus.removeListener(EventType.SET_NEW_PASSWORD_SUCCESS, this);
    }

    @Override
    public void onEvent(EventType eventType, Intent eventBody) {
        // Fired by SetNewPasswardActivity after a new password is set, and this screen then
        // finishes.
        if (eventType == EventType.SET_NEW_PASSWORD_SUCCESS) {
            finish();
        } 
    }

}
