/*
 * Signs a user in with an account name and password. initViews wires the fields, swaps the field
 * icons to follow focus, and prefills the name from the "phone" extra, or else from the cached
 * account. login checks that neither field is empty and calls AccountBusiness.loginByPassword. On
 * success it fires ACCOUNT_LOGIN_SUCCESS with a "login" extra set to true and closes; on failure
 * it shows the server message and stays open. The screen also closes itself when
 * SET_NEW_PASSWORD_SUCCESS arrives, a listener registered in onCreate and removed in onDestroy.
 */
package com.solrovia.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class UserLoginActivity extends BaseActivity implements
        OnClickListener, EventListener {

    public static final int LOGIN_REQUEST_CODE = 1000;

    private EditText userName;
    private EditText password;
    private TextView forgetPassword;
    private TextView loginTip;
    private Button loginButton;
    private LoadingDialog loadingDialog;
    private ImageView accountIcon;
    private ImageView passwordIcon;

    /**
     * Handles keyboard actions on the name field. IME_ACTION_NEXT moves focus to the password and
     * returns true to consume the action; any other action returns false, so default handling
     * applies.
     */
    private OnEditorActionListener editorActionListener = new OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView arg0, int action, KeyEvent arg2) {
            boolean ret = false;
            switch (action) {

            case EditorInfo.IME_ACTION_NEXT:
                if (password != null) {
                    password.requestFocus();
                }
                ret = true;
                break;
            }

            return ret;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window features requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.session_user_login);
        initViews();
        ActivityHelper.applyTheme(UserLoginActivity.this, true);
        loadingDialog = new LoadingDialog(UserLoginActivity.this);
        addEvent();
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.name_label);
        titleText.setText(R.string.user_login);
        ImageView backButton = (ImageView) findViewById(R.id.common_back);
        backButton.setOnClickListener(this);
        TextView registerButton = (TextView) findViewById(R.id.register);
        registerButton.setVisibility(View.GONE);
        userName = (EditText) findViewById(R.id.input_user);
        userName.setOnEditorActionListener(editorActionListener);
        password = (EditText) findViewById(R.id.input_pwd);
        passwordIcon = (ImageView) findViewById(R.id.input_pwd_img);
        accountIcon = (ImageView) findViewById(R.id.input_user_img);
        forgetPassword = (TextView) findViewById(R.id.forget_password);
        loginTip = (TextView) findViewById(R.id.userLoginTip);
        // The format argument is a newline, so the hint breaks across lines.
        loginTip.setText(getString(R.string.password_no_format,
                "\n"));
        forgetPassword.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.user_login);
        loginButton.setOnClickListener(this);
        // Focusing the name highlights the account icon and dims the password icon, and the
        // password listener below does the reverse. Losing focus changes nothing, because the
        // other field's gain of focus updates both icons.
        userName.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    accountIcon.setImageResource(R.drawable.account_sel);
                    passwordIcon.setImageResource(R.drawable.password_sel_unfocus);
                }

            }
        });

        password.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    accountIcon.setImageResource(R.drawable.account_sel_unfocus);
                    passwordIcon.setImageResource(R.drawable.password_sel);
                }

            }
        });

        // Prefill order: a "phone" extra wins over the cached account's name, so with both present
        // the phone is shown. When a name is prefilled focus moves to the password; otherwise the
        // empty name field takes focus.
        UserInfo userInfo = CurrentAccount.getAccount();
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            userName.setText(phone);
            password.requestFocus();
        } else if (userInfo != null) {
            userName.setText(userInfo.account);
            password.requestFocus();
        } else {
            userName.setText("");
            userName.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Dismissed so a dialog still showing from a pending login is not left on a destroyed
        // window.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        removeEvent();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes any showing loading dialog before back navigation finishes the activity.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_back) {
            finish();
        } else if (id == R.id.forget_password) {
            startActivity(new Intent(UserLoginActivity.this,
                    FindPasswordActivity.class));
        } else if (id == R.id.user_login) {
            login();
        }

    }

    /**
     * Only emptiness is checked here, not the length and format rules of the set-password screens;
     * for example, a one-character password is still sent. The name is checked first, so with both
     * fields empty only the name message appears.
     */
    public void login() {
        if (null != userName && null != password) {
            String name = userName.getText().toString();
            String pwd = password.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(UserLoginActivity.this,
                        R.string.user_name_is_null);
                userName.requestFocus();
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(UserLoginActivity.this,
                        R.string.user_password_is_null);
                password.requestFocus();
            } else {
                // Each callback below dismisses this dialog.
                loadingDialog.show();
                AccountBusiness.getInstance().loginByPassword(
                        UserLoginActivity.this,
                        name,
                        pwd,
                        new RequestCallback() {

                            @Override
                            public void onSuccess(Requestor requestor,
                                    String errorMessage) {
                                // 发送账号登录成功事件后关闭界面
                                Intent intent = new Intent();
                                // Listeners of ACCOUNT_LOGIN_SUCCESS receive this Intent with
                                // "login" set to true.
                                intent.putExtra("login", true);
                                EventBus.fireEvent(
                                        EventType.ACCOUNT_LOGIN_SUCCESS,
                                        intent);

                                if (!StringUtils.isEmpty(errorMessage)) {
                                    ToastUtils.show(UserLoginActivity.this,
                                            errorMessage);
                                }

                                loadingDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onFailure(Requestor requestor,
                                    int errorCode, String errorMessage) {
                                // Both branches show the server message, if any, and dismiss the
                                // dialog, leaving the screen open for a retry.
                                if (errorCode == -3) {
                                    if (!StringUtils.isEmpty(errorMessage)) {
                                        ToastUtils.show(UserLoginActivity.this,
                                                errorMessage);
                                    }

                                    loadingDialog.dismiss();

                                } else {
                                    if (!StringUtils.isEmpty(errorMessage)) {
                                        ToastUtils.show(UserLoginActivity.this,
                                                errorMessage);
                                    }

                                    loadingDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }

    private void addEvent() {
        EventBus.addListener(EventType.SET_NEW_PASSWORD_SUCCESS, this);

    }

    private void removeEvent() {
        EventBus.removeListener(EventType.SET_NEW_PASSWORD_SUCCESS, this);
    }

    @Override
    public void onEvent(EventType eventType, Intent eventBody) {
        // SetNewPasswardActivity fires this and then starts a fresh login screen, so an existing
        // one finishes here.
        if (eventType == EventType.SET_NEW_PASSWORD_SUCCESS) {
            finish();
        } 
    }
}
