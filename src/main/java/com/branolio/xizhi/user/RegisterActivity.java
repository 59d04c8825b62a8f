/*
 * Runs a three-step sign-up screen: the user enters a mobile number, then a six-digit captcha,
 * then a password and its confirmation, with one step's layout visible at a time. Text watchers on
 * each input enable or disable that step's button, while clicks, IME Done actions and a full
 * captcha call requestCaptcha, submitCaptcha or submitRegistration, which validate input, show
 * loading and send through the UserRegistPrt presenter. The public result methods onCodeSent,
 * onCaptchaVerified and onRegisterResult hide loading, advance the layout on code 200 and clear
 * requestPending, the flag all three send paths share.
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
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.user.UserRegistPrt;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：RegisterActivity<br>
 * 功能描述: 注册页面<br>
 */
@RequiresPresenter(UserRegistPrt.class)
public class RegisterActivity extends XZBeamDataActivity<UserRegistPrt, Object> implements View.OnClickListener {
    /**输入手机号的布局*/
    @BindView(R.id.llInputMobile) LinearLayout llInputMobile;
    @BindView(R.id.cedtMobile) ClearableEditText cedtMobile;
    @BindView(R.id.tvGetCaptcha) TextView tvGetCaptcha;

    /**输入验证码的布局*/
    @BindView(R.id.llInputCaptcha) LinearLayout llInputCaptcha;
    @BindView(R.id.llGridCaptcha) LinearLayout llGridCaptcha;
    @BindView(R.id.edtCaptcha) EditText edtCaptcha;

    /**用户设置密码的界面*/
    @BindView(R.id.llSetPasswd) LinearLayout llSetPasswd;
    @BindView(R.id.cedtPasswd) ClearableEditText cedtPasswd;
    @BindView(R.id.cedtConfirm) ClearableEditText cedtConfirm;
    @BindView(R.id.tvComplete) TextView tvComplete;

    /**
     * Set true right after any of the three requests is sent and cleared by each result method
     * whatever the code, so a second send of any kind is refused until the first result arrives.
     */
    private boolean requestPending;

    /**用于保存验证码格子*/
    private Map<Integer, TextView> gridCells = new HashMap<>();
    //验证密码位数
    private boolean passwordValid, confirmValid;

    /**--------------------------1, Mobile， 设置手机号---------------------------*/
    private ClearableEditText.OnTextWatcher mobileWatcher = new ClearableEditText.OnTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Lengths 1 to 10 disable tvGetCaptcha; exactly 11 characters that also pass
        // MobileUtil.isMobileNumber enable it. Example: typing the eleventh digit of a valid
        // number turns the button on, deleting one digit turns it off again.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                //none
                disableButton(tvGetCaptcha);
            } else {
                //some
                if (s.length() > 0 && s.length() < 11) {
                    //disable button
                    disableButton(tvGetCaptcha);
                } else if (s.length() == 11 && MobileUtil.isMobileNumber(s.toString())){
                    enableButton(tvGetCaptcha);
                }
            }
        }
    };

    /**
     * Package-private entry used by RegisterMobileEditorListener; the view and key event are
     * ignored and only the action id decides.
     */
    final boolean onMobileEditorAction(TextView v, int actionId, KeyEvent event) {
        return handleMobileAction(actionId);
    }

    /**--------------------------2，验证码验证界面---------------------------*/
    private TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //before change
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //on text changed
        }

        // Cells are cleared before refilling so a deleted character also disappears from its cell:
        // going from 1234 to 123 blanks every cell, then fills cells 0 to 2.
        @Override
        public void afterTextChanged(Editable s) {
            //after change
            clearCaptchaGrid();
            fillCaptchaGrid(s);
            // Reaching six characters submits without a Done press; submitCaptcha still applies
            // its own length and pending checks.
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                submitCaptcha();
            }
        }
    };

    /**
     * Entry for RegisterCaptchaEditorListener; only the action id is used.
     */
    final boolean onCaptchaEditorAction(TextView v, int actionId, KeyEvent event) {
        return handleCaptchaAction(actionId);
    }

    /**--------------------------3，设置用户密码---------------------------*/
    private ClearableEditText.OnTextWatcher passwordWatcher = new ClearableEditText.OnTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Lengths 1 to 5 mark the password invalid and disable tvComplete; 6 to 20 mark it valid
        // and enable tvComplete only if the confirm field is already valid, so the button needs
        // both fields in range.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                //text empty
                passwordValid = false;
                disableButton(tvComplete);
            } else {
                //text some
                if (s.length() > 0 && s.length() < 6) {
                    //lower six, disable button
                    passwordValid = false;
                    disableButton(tvComplete);
                } else if (s.length() >= 6 && s.length() <= 20){
                    //greater or equal six, the button is enabled only if the confirm input is valid too
                    passwordValid = true;
                    if (confirmValid) {
                        enableButton(tvComplete);
                    }
                }
            }
        }
    };

    /**
     * Mirror of passwordWatcher for the confirm field: it sets confirmValid and checks
     * passwordValid, so whichever field reaches a valid length second turns tvComplete on. Whether
     * the two texts match is checked only in submitRegistration.
     */
    private ClearableEditText.OnTextWatcher confirmWatcher = new ClearableEditText.OnTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //changed
            if (TextUtils.isEmpty(s)) {
                confirmValid = false;
                disableButton(tvComplete);
            } else {
                //some
                if (s.length() > 0 && s.length() < 6) {
                    //disable button
                    confirmValid = false;
                    disableButton(tvComplete);
                } else if (s.length() >= 6 && s.length() <= 20){
                    confirmValid = true;
                    if (passwordValid) {
                        enableButton(tvComplete);
                    }
                }
            }
        }
    };


    /**
     * Entry for RegisterConfirmEditorListener; setupViews gives cedtPasswd no editor listener, so
     * only Done on the confirm field submits.
     */
    final boolean onConfirmEditorAction(TextView v, int actionId, KeyEvent event) {
        return handlePasswordAction(actionId);
    }

    /**--------------------------4, super method---------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_activity);
        initActivity(this);
        // Binding needs the content view set above and must precede setupViews, which dereferences
        // the bound fields.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Bound by ButterKnife for the two buttons and also registered as the title bar listener in
     * setupViews, hence the left title button case. The boolean results of requestCaptcha and
     * submitRegistration are ignored here.
     */
    @OnClick({R.id.tvGetCaptcha, R.id.tvComplete})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvGetCaptcha:
                //request captcha if mobile exist and good to request
                requestCaptcha();
                break;
            case R.id.tvComplete:
                //submit password
                submitRegistration();
                break;
            default:
                break;
        }
    }

    /**--------------------------5，Entrance方法---------------------------*/
    /**
     * setup view
     */
    private void setupViews() {
        // Registers this activity as the title bar listener so the left title button reaches
        // onClick and finishes the screen.
        setTitleBarClickListener((View.OnClickListener) this);
        setTitle(R.string.register_activity);

        // The mobile and confirm fields get a watcher for button state plus an editor listener for
        // Done; the password field gets only a watcher.
        cedtMobile.setOnTextWatcher(mobileWatcher);
        cedtMobile.setOnEditorActionListener(RegisterMobileEditorListener.create(this));

        // A plain TextWatcher added with addTextChangedListener, unlike the setOnTextWatcher calls
        // used for the three ClearableEditText fields.
        edtCaptcha.addTextChangedListener(captchaWatcher);
        edtCaptcha.setOnEditorActionListener(RegisterCaptchaEditorListener.create(this));

        cedtPasswd.setOnTextWatcher(passwordWatcher);

        cedtConfirm.setOnTextWatcher(confirmWatcher);
        cedtConfirm.setOnEditorActionListener(RegisterConfirmEditorListener.create(this));
    }

    /**--------------------------6，验证码获取---------------------------*/
    /**
     * disable button
     * @param button
     */
    private void disableButton(TextView button) {
        // A non-clickable view receives no clicks, so the handler behind this button stops firing
        // until enableButton runs.
        button.setClickable(false);
        button.setTextColor(getResources().getColor(R.color.color_f_80));
        button.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    /**
     * enable button
     * @param button
     */
    private void enableButton(TextView button) {
        // Restores clickability and the selector-based colour and background, the inverse of
        // disableButton.
        button.setClickable(true);
        button.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        button.setBackgroundResource(R.drawable.login_button_bg_selector);
    }

    /**
     * Short-circuit: for any action other than Done, requestCaptcha is not called and false is
     * returned, leaving the action to the framework.
     */
    private boolean handleMobileAction(int actionId) {
        return (actionId == EditorInfo.IME_ACTION_DONE && requestCaptcha());
    }

    /**
     * request captcha
     * @return
     */
    private boolean requestCaptcha() {
        // Returns true when the request is refused and false after sending, so through
        // handleMobileAction a refused Done is consumed and a sent one falls through to the
        // framework's default Done handling. Only an empty number gets a toast; a malformed number
        // or a pending request is refused silently.
        boolean ret = false;
        String mobile = cedtMobile.getEditableText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, R.string.login_mobile_empty);
            ret = true;
        } else if (mobile.length() != 11 || !MobileUtil.isMobileNumber(mobile)) {
            ret = true;
        } else if (requestPending) {
            ret = true;
        } else {
            //request
            showLoading(R.string.getting_captcha);
            getPresenter().sendCode(mobile);
            requestPending = true;
        }
        return ret;
    }

    /**
     * when code callback
     * @param code
     * @param msg
     */
    public void onCodeSent(int code, String msg) {
        hideLoading();
        // Code 200 moves to the captcha step: the mobile layout is hidden, the six-cell grid is
        // built, focus goes to edtCaptcha and the keyboard opens. Any other code shows msg and
        // keeps the mobile step visible.
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_send_code_success);
            //assume sent successfully
            llInputMobile.setVisibility(View.GONE);
            buildCaptchaGrid();
            edtCaptcha.requestFocus();
            llInputCaptcha.setVisibility(View.VISIBLE);
            showCaptchaKeyboard();
        } else {
            //assume not good
            ToastUtil.show(this, msg);
        }

        // Cleared on both outcomes so a failed send can be retried.
        requestPending = false;
    }

    /**
     * Inflates six cell TextViews into llGridCaptcha with a divider before every cell but the
     * first, giving 6 cells and 5 dividers, and stores each cell in gridCells under its index 0 to
     * 5; fillCaptchaGrid looks cells up by those keys.
     */
    private void buildCaptchaGrid() {
        // getDimension returns pixels as a float; the cast truncates it to whole pixels for the
        // divider width.
        int size = (int) getResources().getDimension(R.dimen.divider_size_1dp);
        for (int i = 0; i < 6; i++) {
            // attachToRoot is false so the cell gets layout params suited to llGridCaptcha but is
            // added below, after its divider.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.common_input_captcha_textview, llGridCaptcha, false);
            if (i > 0) {
                View view = new View(this);
                view.setBackgroundResource(R.color.color_f3);
                view.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
                llGridCaptcha.addView(view);
            }
            // Each cell gets its own listener, which reopens the keyboard for edtCaptcha, whose
            // text the cells display.
            textView.setOnClickListener(RegisterClickListener.create(this));
            llGridCaptcha.addView(textView);
            gridCells.put(i, textView);
        }
    }

    final void onCaptchaGridClick(View v) {
        // Entry for RegisterClickListener; the tapped cell itself is not used.
        showCaptchaKeyboard();
    }

    private void showCaptchaKeyboard() {
        KeyboardUtil.show(edtCaptcha);
    }

    /**
     * Blanks every stored cell; before buildCaptchaGrid runs the map is empty and this does
     * nothing.
     */
    private void clearCaptchaGrid() {
        for (Map.Entry<Integer, TextView> entry : gridCells.entrySet()) {
            entry.getValue().setText("");
        }
    }

    /**
     * Copies character i of the text into cell i, one character per cell; empty text leaves every
     * cell as cleared.
     */
    private void fillCaptchaGrid(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            for (int i = 0 ; i < message.length(); ++i) {
                gridCells.get(i).setText(message.subSequence(i, i+1));
            }
        }
    }

    /**
     * handle captcha action
     * @param actionId
     * @return
     */
    private boolean handleCaptchaAction(int actionId) {
        // Same short-circuit as handleMobileAction: only Done reaches submitCaptcha.
        return (actionId == EditorInfo.IME_ACTION_DONE && submitCaptcha());
    }

    /**
     * submit captcha
     * @return
     */
    private boolean submitCaptcha() {
        // Returns true when refused (fewer than six characters or a request pending) and false
        // once sent. The mobile number is reread from cedtMobile, which is hidden by now but still
        // holds the number entered in the first step.
        boolean ret = false;
        String captcha = edtCaptcha.getEditableText().toString();
        if (TextUtils.isEmpty(captcha) || captcha.length() < 6) {
            ret = true;
        } else if (requestPending) {
            ret = true;
        } else {
            showLoading(R.string.verifying_captcha);
            String mobile = cedtMobile.getEditableText().toString();
            getPresenter().register(mobile, captcha);
            requestPending = true;
        }
        return ret;
    }

    /**
     * when captcha verified
     * @param code
     * @param msg
     */
    public void onCaptchaVerified(int code, String msg) {
        hideLoading();
        // Code 200 swaps to the password layout with the cursor at the start of cedtPasswd;
        // otherwise msg is shown and the captcha step stays.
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
     * 统计注册页面的启动来源
     * @param entryFlag
     */
    public void trackEntryEvent(int entryFlag) {
        //tcdata start 1
        if (3 == entryFlag) {
            // Flags 3 and 5 each log a start event under their own category and flag 0 logs an
            // unknown-source start; any other flag logs nothing.
            TCAgent.onEvent(this, "企业详情页", "启动注册界面次数");
        } else if (5 == entryFlag) {
            //my
            TCAgent.onEvent(this, "我", "启动注册界面次数");
        } else if (entryFlag == 0){
            TCAgent.onEvent(this, "登录注册", "未知来源启动注册页面次数");
        }
        //tcdata 1 end
    }

    /**
     * Logs a success event only for code 200 and only for flags 3 and 5; flag 0, which
     * trackEntryEvent does log, gets no success event here.
     */
    public void trackSuccessEvent(int code, int entryFlag) {
        //tcdata start 2
        if (200 == code) {
            if (3 == entryFlag) {
                TCAgent.onEvent(this, "企业详情页", "注册成功次数");
            } else if (5 == entryFlag) {
                //my
                TCAgent.onEvent(this, "我", "注册成功次数");
            }
        }
        //tcdata 2 end
    }

    /**--------------------------7，提交注册---------------------------*/
    /**
     * handle password action
     * @param actionId
     * @return
     */
    private boolean handlePasswordAction(int actionId) {
        // Only Done reaches submitRegistration, whose refusal result of true marks the action
        // consumed.
        return ((actionId == EditorInfo.IME_ACTION_DONE) && submitRegistration());
    }

    /**
     * submit registration
     * @return
     */
    private boolean submitRegistration() {
        // Checks run in order and the first failure wins: empty password, empty confirm, mismatch,
        // length outside 6 to 20, then a pending request; the first three show a toast, the last
        // two refuse silently. Example: abc123 with abc124 stops at the mismatch toast and returns
        // true.
        boolean ret = false;
        String passwd = cedtPasswd.getEditableText().toString();
        String confirm = cedtConfirm.getEditableText().toString();
        if (TextUtils.isEmpty(passwd)) {
            ret = true;
            ToastUtil.show(this, R.string.register_passwd_empty);
        } else if (TextUtils.isEmpty(confirm)) {
            ret = true;
            ToastUtil.show(this, R.string.register_confirm_empty);
        } else if (!passwd.equals(confirm)){
            ret = true;
            ToastUtil.show(this, R.string.register_passwd_confirm_not_equal);
        } else if (passwd.length() < 6 || passwd.length() > 20) {
            ret = true;
        } else if (requestPending) {
            ret = true;
        } else {
            //request
            KeyboardUtil.hide(this);
            showLoading(R.string.submiting);
            getPresenter().submitRegistration(passwd);
            requestPending = true;
        }
        return ret;
    }

    /**
     * on register result
     * @param code
     * @param msg
     */
    public void onRegisterResult(int code, String msg) {
        hideLoading();

        // Either outcome only shows a toast and clears requestPending; the screen stays open.
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_register_success);
        } else {
            //fail
            ToastUtil.show(this, msg);
        }

        requestPending = false;

    }
}
