/*
 * Runs a three-step password reset on one screen: the user enters a mobile number and requests a
 * code, types a six-digit code that a row of six cells mirrors, then sets and confirms a new
 * password. Each step starts a presenter call (sendCode, submitAccount, resetPassword). Its result
 * comes back through onCaptchaSent, onVerifyResult or onResetResult, which dismiss the loading
 * dialog and, on code 200, hide the current panel and show the next. A single requestPending flag
 * spans all three steps, so only one request is in flight at a time. Text watchers enable or
 * disable the buttons as the input changes.
 */
package com.branolio.xizhi.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.KeyboardUtil;
import com.common.util.MobileUtil;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.user.FindPwsPrt;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Beam attaches FindPwsPrt as this activity's presenter, which getPresenter() returns.
 */
@RequiresPresenter(FindPwsPrt.class)
public class FindPswdActivity extends XZBeamBaseActivity<FindPwsPrt> implements View.OnClickListener {
    @BindView(R.id.llInputMobile)
    LinearLayout llInputMobile;

    @BindView(R.id.cedtMobile)
    ClearableEditText cedtMobile;

    @BindView(R.id.tvGetCaptcha)
    TextView tvGetCaptcha;

    @BindView(R.id.llInputCaptcha)
    LinearLayout llInputCaptcha;

    @BindView(R.id.llGridCaptcha)
    LinearLayout llGridCaptcha;

    @BindView(R.id.edtCaptcha)
    EditText edtCaptcha;

    @BindView(R.id.llSetPasswd)
    LinearLayout llSetPasswd;

    @BindView(R.id.cedtPasswd)
    ClearableEditText cedtPasswd;

    @BindView(R.id.cedtConfirm)
    ClearableEditText cedtConfirm;

    @BindView(R.id.tvComplete)
    TextView tvComplete;

    /**
     * Maps cell index 0 to 5 to its TextView. fillCaptchaGrid uses the character position in the
     * code as the key.
     */
    private Map<Integer, TextView> captchaViews = new HashMap<>();

    /**
     * Set when any request starts and cleared in its result callback. It is one flag for all three
     * steps.
     */
    private boolean requestPending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_activity);
        initActivity(this);

        // Binding must come after setContentView so the ids resolve, and before setupListeners,
        // which dereferences the bound fields.
        ButterKnife.bind(this);

        setupListeners();
    }

    private void setupListeners() {
        // Title bar clicks also reach onClick, whose left-button case closes the screen.
        setTitleBarListener(this);
        setTitle(R.string.find_pswd_activity);
        cedtMobile.setOnTextWatcher(mobileWatcher);
        cedtMobile.setOnEditorActionListener(this::onMobileEditorAction);
        edtCaptcha.addTextChangedListener(captchaWatcher);
        edtCaptcha.setOnEditorActionListener(this::onCaptchaEditorAction);
        cedtPasswd.setOnTextWatcher(passwordWatcher);
        cedtConfirm.setOnTextWatcher(confirmWatcher);
        cedtConfirm.setOnEditorActionListener(this::onConfirmEditorAction);
    }

    @OnClick({R.id.tvGetCaptcha, R.id.tvComplete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvGetCaptcha:
                requestCaptcha();
                break;
            case R.id.tvComplete:
                submitReset();
                break;
        }
    }

    private ClearableEditText.OnTextWatcher mobileWatcher = new ClearableEditText.OnTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // An empty field or one with fewer than 11 characters disables the get-code button.
        // Exactly 11 characters enables it only if MobileUtil.isMobile accepts the text. Any other
        // case leaves the button as it was. For example, typing the 11th digit of an accepted
        // number enables it, and deleting one digit (10 left) disables it again.
        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                disableButton(tvGetCaptcha);
            } else if (editable.length() > 0 && editable.length() < 11) {
                disableButton(tvGetCaptcha);
            } else if (editable.length() == 11) {
                if (MobileUtil.isMobile(editable.toString())) {
                    enableButton(tvGetCaptcha);
                }
            }
        }
    };

    final boolean onMobileEditorAction(TextView textView, int actionId, KeyEvent event) {
        return handleMobileEnter(actionId);
    }

    /**
     * setClickable(false) stops taps from reaching the listener, and the colour and background
     * change to show the disabled look.
     */
    private void disableButton(TextView button) {
        button.setClickable(false);
        button.setTextColor(getResources().getColor(R.color.color_f_80));
        button.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void enableButton(TextView button) {
        button.setClickable(true);
        button.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        button.setBackgroundResource(R.drawable.login_button_bg_selector);
    }

    /**
     * Only IME_ACTION_DONE acts. The boolean tells the editor whether the action was consumed:
     * true when the request is refused, and false after a request starts, which lets the default
     * handling run.
     */
    private boolean handleMobileEnter(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return requestCaptcha();
        }

        return false;
    }

    /**
     * Checks run in order. An empty number shows a toast. A length other than 11, or a number
     * isMobile rejects, is refused silently. A pending request is also refused silently.
     */
    private boolean requestCaptcha() {
        String mobile = cedtMobile.getEditableText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, R.string.login_mobile_empty);
            return true;
        }
        if (mobile.length() != 11 || !MobileUtil.isMobile(mobile)) {
            return true;
        }

        if (requestPending) {
            return true;
        }

        showLoading(R.string.getting_captcha);
        getPresenter().sendCode(mobile);
        requestPending = true;

        return false;
    }

    /**
     * 此方法会在用户根据手机号码获取验证码的操作完成之后被调用
     */
    public void onCaptchaSent(int code, String msg) {
        // On success the mobile panel is replaced by the code panel, the grid is built, and focus
        // and the soft input move to edtCaptcha.
        dismissLoading();
        if (200 == code) { //获取仟码成功,界面切换到获取验证码输入页面
            ToastUtil.show(this, R.string.tip_send_code_success);
            llInputMobile.setVisibility(View.GONE);
            buildCaptchaGrid();
            edtCaptcha.requestFocus();
            llInputCaptcha.setVisibility(View.VISIBLE);
            KeyboardUtil.showSoftInput(edtCaptcha);
        } else {
            ToastUtil.show(this, msg);
        }
        // Cleared on both success and failure so the user can try again.
        requestPending = false;
    }

    /**
     * Adds six inflated cells with a coloured divider before each cell after the first, giving
     * five dividers in all. Inflating with attachToRoot false uses the parent's layout params
     * without attaching, so addView controls the order of cells and dividers.
     */
    private void buildCaptchaGrid() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int dividePixel = (int) getResources().getDimension(R.dimen.divider_size_1dp);
        for (int i = 0; i < 6; i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.common_input_captcha_textview, llGridCaptcha, false);
            if (i > 0) {
                View divider = new View(this);
                divider.setBackgroundResource(R.color.color_f3);
                LinearLayout.LayoutParams dprParams = new LinearLayout.LayoutParams(dividePixel, ViewGroup.LayoutParams.MATCH_PARENT);
                divider.setLayoutParams(dprParams);
                llGridCaptcha.addView(divider);
            }
            tv.setOnClickListener(this::onCaptchaFieldTap);
            llGridCaptcha.addView(tv);
            captchaViews.put(i, tv);
        }
    }

    /**
     * Tapping any cell calls hideKeyboard, which opens the soft input on edtCaptcha, whose text
     * the grid mirrors.
     */
    void onCaptchaFieldTap(View view) {
        hideKeyboard();
    }

    private void hideKeyboard() {
        KeyboardUtil.showSoftInput(edtCaptcha);
    }

    private TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every change blanks all cells and refills them from the start, so deletions empty the
        // trailing cells. For example, "12" fills cells 0 and 1 and leaves cells 2 to 5 blank.
        // Reaching 6 characters submits the code without a separate action.
        @Override
        public void afterTextChanged(Editable editable) {
            clearCaptchaGrid();
            fillCaptchaGrid(editable);
            if (!TextUtils.isEmpty(editable) && editable.length() == 6) {//验证码6位,提交校验
                verifyCaptcha();
            }
        }
    };

    private void clearCaptchaGrid() {
        for (Map.Entry<Integer, TextView> entry : captchaViews.entrySet()) {
            entry.getValue().setText("");
        }
    }

    /**
     * Relies on the grid already being built and on the text length not exceeding the six cells.
     */
    private void fillCaptchaGrid(CharSequence txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }

        for (int i = 0; i < txt.length(); i++) {
            TextView view = captchaViews.get(i);
            view.setText(txt.subSequence(i, i + 1));
        }
    }

    final boolean onCaptchaEditorAction(TextView textView, int actionId, KeyEvent event) {
        return handleCaptchaEnter(actionId);
    }

    private boolean handleCaptchaEnter(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return verifyCaptcha();
        }
        return false;
    }

    /**
     * Codes shorter than six characters are refused silently. The mobile number from the first
     * step is sent together with the code.
     */
    private boolean verifyCaptcha() {
        String captcha = edtCaptcha.getEditableText().toString();
        if (TextUtils.isEmpty(captcha) || captcha.length() < 6) {
            return true;
        }

        if (requestPending) {
            return true;
        }

        showLoading(R.string.verifying_captcha);
        String mobile = cedtMobile.getEditableText().toString();
        getPresenter().submitAccount(mobile, captcha);

        requestPending = true;
        return false;
    }

    /**
     * On success the code panel gives way to the password panel with the cursor at the start of
     * the password field. On failure the code panel stays for another try.
     */
    public void onVerifyResult(int code, String msg) {
        dismissLoading();
        if (200 == code) {
            llInputCaptcha.setVisibility(View.GONE);
            cedtPasswd.requestFocus();
            cedtPasswd.setSelection(0);
            llSetPasswd.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(this, msg);
        }
        requestPending = false;
    }

    /**
     * passwordValid and confirmValid record whether each field last held 6 to 20 characters. The
     * complete button is enabled only when the field being edited turns valid and the other flag
     * is already set. For example, password "abcdef" plus confirm "abcdeg" enables it, because
     * equality is checked only in submitReset. Lengths above 20 change neither the flag nor the
     * button.
     */
    private boolean passwordValid;
    private ClearableEditText.OnTextWatcher passwordWatcher = new ClearableEditText.OnTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                passwordValid = false;
                disableButton(tvComplete);
            } else if (editable.length() > 0 && editable.length() < 6) {
                passwordValid = false;
                disableButton(tvComplete);
            } else if (editable.length() >= 6 && editable.length() <= 20) {
                passwordValid = true;
                if (confirmValid) {
                    enableButton(tvComplete);
                }
            }
        }
    };

    private boolean confirmValid;
    private ClearableEditText.OnTextWatcher confirmWatcher = new ClearableEditText.OnTextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                confirmValid = false;
                disableButton(tvComplete);
            } else if (editable.length() > 0 && editable.length() < 6) {
                confirmValid = false;
                disableButton(tvComplete);
            } else if (editable.length() >= 6 && editable.length() <= 20) {
                confirmValid = true;
                if (passwordValid) {
                    enableButton(tvComplete);
                }
            }
        }
    };

    final boolean onConfirmEditorAction(TextView textView, int actionId, KeyEvent event) {
        return handlePasswordEnter(actionId);
    }

    private boolean handlePasswordEnter(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return submitReset();
        }
        return false;
    }

    /**
     * Checks run in order: an empty password, an empty confirmation and a mismatch each show a
     * toast, while a length outside 6 to 20 and a pending request are refused silently. Only the
     * password is sent, since it equals the confirmation by this point.
     */
    private boolean submitReset() {
        String passwd = cedtPasswd.getEditableText().toString();
        String confirm = cedtConfirm.getEditableText().toString();
        if (TextUtils.isEmpty(passwd)) {
            ToastUtil.show(this, R.string.register_passwd_empty);
            return true;
        }

        if (TextUtils.isEmpty(confirm)) {
            ToastUtil.show(this, R.string.register_confirm_empty);
            return true;
        }

        if (!passwd.equals(confirm)) {
            ToastUtil.show(this, R.string.register_passwd_confirm_not_equal);
            return true;
        }
        if (passwd.length() < 6 || passwd.length() > 20) {
            return true;
        }

        if (requestPending) {
            return true;
        }

        // The keyboard is hidden before the loading dialog appears.
        KeyboardUtil.hideSoftInput(this);
        showLoading(R.string.submiting);
        getPresenter().resetPassword(passwd);

        requestPending = true;

        return false;
    }

    /**
     * Success only shows a toast, and the screen stays open. Clearing the flag allows another
     * submission either way.
     */
    public void onResetResult(int code, String msg) {
        dismissLoading();
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_find_pswd_success);
        } else {
            ToastUtil.show(this, msg);
        }
        requestPending = false;
    }
}
