/*
 * Login screen that checks the typed mobile number and password and hands them to the UserLoginPrt
 * presenter; it also opens registration, password recovery and two third-party logins. Taps on the
 * bound views go to onClick, and the password field's done key goes to doLogin. doLogin validates
 * the input, shows a progress dialog and calls the presenter's login. The public show methods
 * display a result code, where 200 means success, and showLoginResult also closes the dialog that
 * doLogin opened. Two text watchers each keep one validity flag and enable the login button only
 * when both flags are set.
 */
package com.branolio.xizhi.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.KeyboardUtil;
import com.common.util.ToastUtil;
import com.common.util.ValidateUtil;
import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.user.UserLoginPrt;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

/**
 * 用户登录界面
 */
@RequiresPresenter(UserLoginPrt.class)
public class LoginActivity extends XZBeamDataActivity<UserLoginPrt, Object> implements View.OnClickListener {

    @BindView(R.id.cedtMobile)
    ClearableEditText cedtMobile;
    @BindView(R.id.cedtPasswd)
    ClearableEditText cedtPasswd;
    @BindView(R.id.tvFindPswd)
    TextView tvFindPswd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.llWXLogin)
    LinearLayout llWXLogin;
    @BindView(R.id.llQQLogin)
    LinearLayout llQQLogin;
    /**
     * Set only by mobileWatcher and read by passwordWatcher, and the reverse for passwordValid, so
     * the login button is enabled by whichever check passes second.
     */
    private boolean mobileValid;
    private boolean passwordValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks the views up, and bind must
        // run before setupPasswordListener, which dereferences cedtPasswd.
        setContentView(R.layout.user_login_activity);

        attachActivity((Activity) this);
        ButterKnife.bind(this);
        setupPasswordListener();
    }

    @OnClick({R.id.ivBack, R.id.tvFindPswd, R.id.tvLogin,
            R.id.tvRegister, R.id.llWXLogin, R.id.llQQLogin})
    @Override
    public void onClick(View v) {
        // Dispatches on view id; ivBack closes the screen, and tvLogin runs the same validation as
        // the done key.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLogin:
                doLogin();
                break;
            case R.id.tvRegister: {
                getPresenter().openRegister();
                break;
            }
            case R.id.tvFindPswd: {
                Intent intent = new Intent();
                intent.setClass(this, FindPswdActivity.class);
                startActivity(intent);
                TCAgent.onEvent(this, "登录注册", "找回密码次数");
            }
            break;
            case R.id.llWXLogin: {
                // llWXLogin passes 2 and llQQLogin below passes 1; the number goes to the
                // presenter unchanged.
                getPresenter().oauthLogin(2);
                TCAgent.onEvent(this, "登录注册", "微信登录次数");
            }
            break;
            case R.id.llQQLogin: {
                getPresenter().oauthLogin(1);
                TCAgent.onEvent(this, "登录注册", "QQ登录次数");
            }
        }
    }

    /**
     * Its signature matches TextView.OnEditorActionListener so it can be passed as a method
     * reference; the returned value tells the field whether the action was consumed.
     */
    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return handleImeDone(actionId);
    }

    private void setupPasswordListener() {
        cedtPasswd.setOnEditorActionListener(this::onEditorAction);
    }

    // The "done" key on the password field triggers a login attempt
    private boolean handleImeDone(int imeActionId) {
        // Because doLogin returns false after sending a request, this returns true only for a done
        // key whose input was rejected; any other action returns false without calling doLogin.
        return imeActionId == EditorInfo.IME_ACTION_DONE && doLogin();
    }

    private ClearableEditText.TextChangeListener mobileWatcher = new ClearableEditText.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: 10 characters clear the flag and disable the button, and 11 characters
            // passing ValidateUtil.isMobile set the flag. 11 characters failing isMobile, or any
            // length above 11, match no branch, so the flag and the button keep their previous
            // state.
            if (TextUtils.isEmpty(editable)) {
                mobileValid = false;
                disableLoginButton(tvLogin);
            } else if (editable.length() > 0 && editable.length() < 11) {
                mobileValid = false;
                disableLoginButton(tvLogin);
            } else if (editable.length() == 11 && ValidateUtil.isMobile(editable.toString())) {
                mobileValid = true;
                // Enabled here only if the password check already passed; otherwise
                // passwordWatcher enables the button later.
                if (passwordValid) {
                    enableLoginButton(tvLogin);
                }
            }
        }
    };


    private ClearableEditText.TextChangeListener passwordWatcher = new ClearableEditText.TextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Lengths 1 to 5 clear the flag and any length of 6 or more sets it, with no upper
            // limit here; doLogin passes the bounds 6 and 16 to isValidPassword.
            if (TextUtils.isEmpty(editable)) {
                passwordValid = false;
                disableLoginButton(tvLogin);
            } else if (editable.length() > 0 && editable.length() < 6) {
                passwordValid = false;
                disableLoginButton(tvLogin);
            } else if (editable.length() >= 6) {
                passwordValid = true;
                if (mobileValid) {
                    enableLoginButton(tvLogin);
                }
            }
        }
    };

    @SuppressWarnings("deprecation")
    private void disableLoginButton(TextView v) {
        // Clearing clickable stops taps from reaching onClick, while the done key still calls
        // doLogin directly.
        v.setClickable(false);
        v.setTextColor(getResources().getColor(R.color.color_f_80));
        v.setBackgroundResource(R.drawable.login_button_bg_disabled);
    }

    @SuppressWarnings("deprecation")
    private void enableLoginButton(TextView v) {
        v.setClickable(true);
        v.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        v.setBackgroundResource(R.drawable.login_button_bg_selector);
    }

    // Returns false once a login request has been sent, true if the input was rejected
    private boolean doLogin() {
        // Checks run in order: mobile empty, password empty, password format, each showing its own
        // toast and stopping there; only the mobile number's emptiness is checked here, not its
        // format.
        String mobile = cedtMobile.getEditableText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, R.string.login_mobile_empty);
        } else {
            String passwd = cedtPasswd.getEditableText().toString();
            if (TextUtils.isEmpty(passwd)) {
                ToastUtil.show(this, R.string.login_passwd_empty);
            } else if (!ValidateUtil.isValidPassword(passwd, 6, 16)) {
                ToastUtil.show(this, R.string.login_passwd_invalid);
            } else {
                showProgressDialog(R.string.logining);
                getPresenter().login(mobile, passwd);
                KeyboardUtil.hideSoftInput(this);
                TCAgent.onEvent(this, "登录注册", "手机登录次数");
                return false;
            }
        }
        return true;
    }

    public void showLoginResult(int code, String msg) {
        dismissProgressDialog();
        // 200 means success; any other code shows msg as given.
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_login_success);
        } else {
            ToastUtil.showText(this, msg);
        }
    }

    public void showQuickLoginResult(int code, String msg) {
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_login_success);
        } else {
            ToastUtil.showText(this, msg);
        }

    }

    public void showThirdPartyLoginResult(int errCode, String extra) {
        if (200 == errCode) {
            ToastUtil.show(this, R.string.tip_login_success);
        } else {
            ToastUtil.showText(this, extra);
        }
    }

    public void trackLoginEntry(int entry) {
        // Entry 3 and entry 0 each log their own event; any other entry value logs nothing.
        if (3 == entry) {
            TCAgent.onEvent(this, "企业详情页", "启动登录界面次数");
        } else if (entry == 0) {
            TCAgent.onEvent(this, "登录注册", "未知来源启动登录界面次数");
        }
    }

    public void trackLoginSuccess(int errCode, int entry) {
        if (200 == errCode) {
            if (3 == entry) {
                TCAgent.onEvent(this, "企业详情页", "登录成功次数");
            }
        }
    }

}
