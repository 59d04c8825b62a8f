/*
 * Lets the user change the account's mobile number in two stages on one screen. In the first stage
 * the get-captcha button is enabled only for an 11-character number that validates. Pressing it or
 * the keyboard Done key hides the number row, builds a six-cell captcha display and asks
 * ModifyMobilePrt to send a code. In the second stage each edit of edtCaptcha is copied into the
 * cells; six characters or a Done press hides the input and calls modifyMobile. onModifyFailed,
 * called from outside, clears the captcha and reopens the second stage.
 */
package com.branolio.xizhi.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.KeyboardUtil;
import com.common.util.ToastUtil;
import com.common.util.ValidateUtil;
import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.user.ModifyMobilePrt;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改手机号页
 */
@RequiresPresenter(ModifyMobilePrt.class)
public class ModifyMobileActivity extends XZBeamBaseActivity<ModifyMobilePrt> implements View.OnClickListener {
    @BindView(R.id.llInputMobile) LinearLayout llInputMobile;
    @BindView(R.id.cedtMobile) ClearableEditText cedtMobile;
    @BindView(R.id.tvGetCaptcha) TextView tvGetCaptcha;
    @BindView(R.id.llInputCaptcha) LinearLayout llInputCaptcha;
    @BindView(R.id.llGridCaptcha) LinearLayout llGridCaptcha;
    @BindView(R.id.edtCaptcha) EditText edtCaptcha;

    /** 验证码 View */
    private Map<Integer, TextView> captchaViews = new HashMap<>();
    private ClearableEditText.OnTextWatcher mobileWatcher = new ClearableEditText.OnTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text or 1–10 characters disable the button; exactly 11 characters enable it
            // only if isMobileNumber accepts them. An 11-character string that fails the check, or
            // a longer one, leaves the button as it was.
            if (TextUtils.isEmpty(s)) {
                setButtonDisabled(tvGetCaptcha);
            } else {
                if (s.length() > 0 && s.length() < 11) {
                    setButtonDisabled(tvGetCaptcha);
                } else if (11 == s.length() && ValidateUtil.isMobileNumber(s.toString())) {
                    setButtonEnabled(tvGetCaptcha);
                }
            }
        }
    };
    private TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit clears all cells and redraws from the full text, so deletions need no
            // separate handling; e.g. "123" fills cells 0–2 and leaves 3–5 blank.
            clearCaptchaGrid();
            fillCaptchaGrid(s);

            // Reaching six characters submits without a Done press.
            if (!TextUtils.isEmpty(s) && 6 == s.length()) {
                isCaptchaIncomplete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_modify_mobile_activity);
        initTitleBar(this);
        // setContentView must run before binding so the ids can be found; initListeners then
        // relies on the bound fields.
        ButterKnife.bind(this);

        initListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCaptcha:
                // 检测手机号，并显示验证码键盘
                validateMobileAndShowCaptcha();
                break;
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    private void initListeners() {
        setLeftClickListener(this);
        setTitle(R.string.me_modify_mobile_activity);

        cedtMobile.setOnTextWatcher(mobileWatcher);
        tvGetCaptcha.setOnClickListener(this);
        cedtMobile.setOnEditorActionListener(this::onMobileEditorAction);

        edtCaptcha.addTextChangedListener(captchaWatcher);
        edtCaptcha.setOnEditorActionListener(this::onCaptchaEditorAction);
    }

    /**
     * 手机号编辑回调
     */
    final boolean onMobileEditorAction(TextView v, int actionId, KeyEvent event) {
        return checkMobileDone(actionId);
    }

    /**
     * 验证码编辑回调
     */
    final boolean onCaptchaEditorAction(TextView v, int actionId, KeyEvent event) {
        return checkCaptchaDone(actionId);
    }

    /**
     * 设置按钮为不可点击
     */
    private void setButtonDisabled(TextView tv) {
        tv.setClickable(false);
        tv.setTextColor(getResources().getColor(R.color.color_f_80));
        tv.setBackgroundResource(R.drawable.login_button_bg_disabled);
    }

    /**
     * 设置按钮为可点击
     */
    private void setButtonEnabled(TextView tv) {
        tv.setClickable(true);
        tv.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        tv.setBackgroundResource(R.drawable.login_button_bg_selector);
    }

    /**
     * 手机号输入完成，检查手机号
     */
    private boolean checkMobileDone(int actionId) {
        // Returns true only for Done on a rejected number, so the editor action is consumed then;
        // any other action, or an accepted number, returns false.
        return EditorInfo.IME_ACTION_DONE == actionId && validateMobileAndShowCaptcha();
    }

    /**
     * 校验手机号，并显示验证码键盘
     */
    private boolean validateMobileAndShowCaptcha() {
        // hasEmpty ends true for any rejected number, but only the empty case shows a toast; a
        // number of the wrong length or an invalid one is rejected silently.
        boolean hasEmpty = false;
        if (TextUtils.isEmpty(cedtMobile.getEditableText().toString())) {
            ToastUtil.show(this, R.string.login_mobile_empty);
            hasEmpty = true;
        } else if (11 != cedtMobile.getEditableText().length()
                || !ValidateUtil.isMobileNumber(cedtMobile.getEditableText().toString())) {
            hasEmpty = true;
        } else {
            llInputMobile.setVisibility(View.GONE);
            // 创建验证码 GridView
            buildCaptchaGrid();

            // 显示验证码键盘
            edtCaptcha.requestFocus();
            llInputCaptcha.setVisibility(View.VISIBLE);
            // The presenter receives the same text that passed the checks above.
            getPresenter().sendCaptcha(cedtMobile.getEditableText().toString());
        }
        return hasEmpty;
    }

    /**
     * 创建验证码 GridView
     */
    private void buildCaptchaGrid() {
        // The 1dp divider dimension is converted to whole pixels by truncation.
        int dividerSize = (int) getResources().getDimension(R.dimen.divider_size_1dp);
        LinearLayout.LayoutParams params;
        View divider;
        TextView captchaTextView;

        for (int i = 0; i < 6; i++) {
            captchaTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.common_input_captcha_textview,
                    llGridCaptcha, false);

            // A divider goes before every cell except the first, giving six cells and five
            // dividers (11 children); the height of -1 is MATCH_PARENT.
            if (i > 0) {
                divider = new View(this);
                divider.setBackgroundResource(R.color.color_f3);
                params = new LinearLayout.LayoutParams(dividerSize, -1);
                divider.setLayoutParams(params);
                llGridCaptcha.addView(divider);
            }

            // Tapping any cell shows the keyboard again for edtCaptcha, which holds the actual
            // input.
            captchaTextView.setOnClickListener(this::onGridCellClick);

            llGridCaptcha.addView(captchaTextView);
            captchaViews.put(i, captchaTextView);
        }
    }

    /**
     * 验证码区域点击回调
     */
    void onGridCellClick(View view) {
        showKeyboard();
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        KeyboardUtil.show(edtCaptcha);
    }

    /**
     * 清空验证码 UI
     */
    private void clearCaptchaGrid() {
        for (Map.Entry<Integer, TextView> entry : captchaViews.entrySet()) {
            entry.getValue().setText("");
        }
    }

    /**
     * 填充验证码 UI
     *
     * @param s 输入的字符串
     */
    private void fillCaptchaGrid(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        TextView captchaTextView;
        for (int i = 0; i < s.length(); i++) {
            captchaTextView = captchaViews.get(i);
            // Cell i shows the single character at index i of the input.
            captchaTextView.setText(s.subSequence(i, i+1));
        }
    }

    /**
     * 完成输入
     */
    private boolean checkCaptchaDone(int actionId) {
        return EditorInfo.IME_ACTION_DONE == actionId && isCaptchaIncomplete();
    }

    /**
     * 验证码输入完成，检查验证码
     */
    private boolean isCaptchaIncomplete() {
        String captcha = edtCaptcha.getEditableText().toString();
        // With fewer than six characters this returns true, so a Done press is consumed and the
        // user keeps typing.
        if (TextUtils.isEmpty(captcha) || captcha.length() < 6) {

            return true;
        }

        // With six or more characters the input is hidden before the request; it stays hidden
        // until onModifyFailed shows it again.
        llInputCaptcha.setVisibility(View.GONE);
        getPresenter().modifyMobile(captcha);

        return false;
    }

    /**
     * 发送验证码或更改手机号失败：提示并重新输入验证码
     */
    public void onModifyFailed(String msg) {
        // A null or empty message falls back to the generic failure string; clearing edtCaptcha
        // also runs the captcha watcher, which blanks every cell.
        ToastUtil.show(this, TextUtils.isEmpty(msg) ? getString(R.string.tip_execution_fail) : msg);
        edtCaptcha.setText("");
        llInputCaptcha.setVisibility(View.VISIBLE);
    }
}
