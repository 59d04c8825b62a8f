/*
 * Drives a three-stage flow on one screen: enter a mobile number, enter a six-character SMS code,
 * then set and confirm a password, with each panel hidden and the next shown when the presenter
 * reports success. Text watchers enable or disable the action buttons, while button taps and
 * keyboard Done actions both lead to requestCaptcha, verifyCaptcha and submitPassword, which call
 * the presenter's sendCode, register and bindSan. The presenter answers through onSendCodeResult,
 * onVerifyCodeResult and onBindResult, where status 200 counts as success. A shared requesting
 * flag blocks any new request until the pending result arrives and clears it.
 */
package com.branolio.xizhi.user;

import android.app.Activity;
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
import com.branolio.xizhi.controler.user.BindSanPrt;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(BindSanPrt.class)
public class BindActivity extends XZBeamBaseActivity<BindSanPrt> implements View.OnClickListener
{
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
     * Maps positions 0 to 5 to the box showing that captcha character; it stays empty until
     * addCaptchaBoxes runs after the code has been sent.
     */
    private Map<Integer, TextView> captchaBoxes = new HashMap<>();

    /**
     * Set when a request goes to the presenter and cleared only in the matching result callback;
     * while it is set, every submit path returns early, so repeated taps or Done presses send
     * nothing extra.
     */
    private boolean requesting;

    /**
     * Each flag records whether one field passed the 6 to 20 length check; the complete button is
     * enabled only when the watcher that just passed finds the other flag already true.
     */
    private boolean passwordValid;

    private boolean confirmValid;

    private ClearableEditText.OnTextWatcher mobileWatcher = new ClearableEditText.OnTextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        // Empty input or 1 to 10 characters disables the get-captcha button; at exactly 11
        // characters it is enabled only if MobileUtil accepts the number.
        @Override
        public void afterTextChanged(Editable s)
        {
            if (TextUtils.isEmpty(s))
            {
                setButtonDisabled(tvGetCaptcha);
            }
            else if (s.length() > 0 && s.length() < 11)
            {
                setButtonDisabled(tvGetCaptcha);
            }
            else if (s.length() == 11 && MobileUtil.isMobileNumber(s.toString()))
            {
                setButtonEnabled(tvGetCaptcha);
            }
        }
    };

    private TextWatcher captchaWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Clearing before refilling makes deletions show: going from "123" to "12" blanks all
            // six boxes and then refills only positions 0 and 1.
            clearCaptchaBoxes();
            fillCaptchaBoxes(s);
            // Reaching six characters submits automatically, so no Done press is needed.
            if (!TextUtils.isEmpty(s) && s.length() == 6)
            {
                verifyCaptcha();
            }
        }
    };

    private ClearableEditText.OnTextWatcher passwordWatcher = new ClearableEditText.OnTextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        // For example, typing "abc123" sets passwordValid, and the button turns on only if the
        // confirm field already holds 6 to 20 characters; matching of the two values is checked
        // later, in submitPassword.
        @Override
        public void afterTextChanged(Editable s)
        {
            if (TextUtils.isEmpty(s))
            {
                passwordValid = false;
                setButtonDisabled(tvComplete);
            }
            else if (s.length() > 0 && s.length() < 6)
            {
                passwordValid = false;
                setButtonDisabled(tvComplete);
            }
            else if (s.length() >= 6 && s.length() <= 20)
            {
                passwordValid = true;
                if (confirmValid)
                {
                    setButtonEnabled(tvComplete);
                }
            }
        }
    };

    private ClearableEditText.OnTextWatcher confirmWatcher = new ClearableEditText.OnTextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Mirror of the password watcher, with the roles of the two flags swapped.
            if (TextUtils.isEmpty(s))
            {
                confirmValid = false;
                setButtonDisabled(tvComplete);
            }
            else if (s.length() > 0 && s.length() < 6)
            {
                confirmValid = false;
                setButtonDisabled(tvComplete);
            }
            else if (s.length() >= 6 && s.length() <= 20)
            {
                confirmValid = true;
                if (passwordValid)
                {
                    setButtonEnabled(tvComplete);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_bind_activity);
        // setupListeners has to run after ButterKnife.bind because it uses the bound fields.
        initActivity((Activity) this);
        ButterKnife.bind(this);

        setupListeners();
    }

    /**
     * Receives the two button taps bound by ButterKnife and also title bar taps registered in
     * setupListeners, which is why the left title button closes the screen here.
     */
    @Override
    @OnClick({R.id.tvGetCaptcha, R.id.tvComplete})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvGetCaptcha:
                requestCaptcha();
                break;

            case R.id.tvComplete:
                submitPassword();
                break;

            default:
                break;
        }
    }

    private void setupListeners()
    {
        setTitleBarClickListener(this);
        setTitle(R.string.bind_activity);
        cedtMobile.setOnTextWatcher(mobileWatcher);
        // Method references adapt OnEditorActionListener to handlers that only need the action id.
        cedtMobile.setOnEditorActionListener(this::onMobileEditorAction);
        edtCaptcha.addTextChangedListener(captchaWatcher);
        edtCaptcha.setOnEditorActionListener(this::onCaptchaEditorAction);
        cedtPasswd.setOnTextWatcher(passwordWatcher);
        cedtConfirm.setOnTextWatcher(confirmWatcher);
        cedtConfirm.setOnEditorActionListener(this::onConfirmEditorAction);
    }

    final boolean onMobileEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return handleMobileAction(actionId);
    }

    final boolean onCaptchaEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return handleCaptchaAction(actionId);
    }

    final boolean onConfirmEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return handlePasswordAction(actionId);
    }

    /**
     * Disabling turns off clickability, so a greyed button ignores taps; enabling restores it and
     * uses selector colour and background resources for the button's appearance.
     */
    private void setButtonDisabled(TextView textView)
    {
        textView.setClickable(false);
        textView.setTextColor(getResources().getColor(R.color.color_f_80));
        textView.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void setButtonEnabled(TextView textView)
    {
        textView.setClickable(true);
        textView.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        textView.setBackgroundResource(R.drawable.login_button_bg_selector);
    }

    /**
     * Only the Done action is forwarded; any other action returns false, so the editor keeps its
     * default behaviour.
     */
    private boolean handleMobileAction(int actionId)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            return requestCaptcha();
        }
        return false;
    }

    /**
     * Returns true when it stops early (empty number, not a valid 11-digit number, or a request in
     * flight) and false once a request is sent; as an editor-action result, true consumes Done and
     * false lets default handling run. Only the empty case shows a message.
     */
    private boolean requestCaptcha()
    {
        String mobile = cedtMobile.getEditableText().toString();
        if (TextUtils.isEmpty(mobile))
        {
            ToastUtil.show(this, R.string.login_mobile_empty);
            return true;
        }
        if (mobile.length() != 11 || !MobileUtil.isMobileNumber(mobile))
        {
            return true;
        }

        if (requesting)
        {
            return true;
        }

        showProgressDialog(R.string.getting_captcha);
        getPresenter().sendCode(mobile);
        // Cleared in onSendCodeResult whichever status comes back.
        requesting = true;

        return false;
    }

    /**
     * On success the mobile panel gives way to the captcha boxes with the keyboard shown; on
     * failure the server message is toasted and the mobile panel stays, so the user can retry.
     */
    public void onSendCodeResult(int status, String msg)
    {
        dismissProgressDialog();
        if (200 == status)
        {
            ToastUtil.show(this, R.string.tip_send_code_success);
            llInputMobile.setVisibility(View.GONE);
            addCaptchaBoxes();
            edtCaptcha.requestFocus();
            llInputCaptcha.setVisibility(View.VISIBLE);
            KeyboardUtil.showKeyboard(edtCaptcha);
        }
        else
        {
            ToastUtil.show(this, msg);
        }
        requesting = false;
    }

    // Six single-character boxes mirroring the hidden captcha input, separated by thin dividers
    private void addCaptchaBoxes()
    {
        // Divider width: a 1dp dimension converted to pixels and truncated by the int cast.
        int margin = (int) getResources().getDimension(R.dimen.divider_size_1dp);
        // A divider precedes every box except the first, giving six boxes and five dividers in the
        // row.
        for (int i = 0; i < 6; i++)
        {
            // Inflated with attachToRoot false so the parent's layout params apply but the box can
            // be added after its divider below.
            TextView boxx = (TextView) LayoutInflater.from(this).inflate(R.layout.common_input_captcha_textview, llGridCaptcha, false);
            if (i > 0)
            {
                View dividerLine = new View(this);
                dividerLine.setBackgroundResource(R.color.color_f3);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(margin, ViewGroup.LayoutParams.MATCH_PARENT));
                llGridCaptcha.addView(dividerLine);
            }
            // The boxes only display characters, so tapping any of them reopens the keyboard on
            // the captcha input.
            boxx.setOnClickListener(this::onCaptchaBoxClicked);
            llGridCaptcha.addView(boxx);
            captchaBoxes.put(i, boxx);
        }
    }

    void onCaptchaBoxClicked(View v)
    {
        focusCaptchaInput();
    }

    private void focusCaptchaInput()
    {
        KeyboardUtil.showKeyboard(edtCaptcha);
    }

    private void clearCaptchaBoxes()
    {
        for (Map.Entry<Integer, TextView> entry : captchaBoxes.entrySet())
        {
            entry.getValue().setText("");
        }
    }

    /**
     * Character i goes into box i; for example "482" puts 4, 8 and 2 into boxes 0, 1 and 2,
     * leaving the rest blank.
     */
    private void fillCaptchaBoxes(CharSequence s)
    {
        if (!TextUtils.isEmpty(s))
        {
            for (int i = 0; i < s.length(); i++)
            {
                captchaBoxes.get(i).setText(s.subSequence(i, i + 1));
            }
        }
    }

    private boolean handleCaptchaAction(int actionId)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            return verifyCaptcha();
        }
        return false;
    }

    /**
     * Reached from the six-character watcher and from Done; the length check turns an early Done
     * into a no-op, and requesting stops both paths from sending together. The mobile number is
     * read from the first panel's field, which stays populated though hidden.
     */
    private boolean verifyCaptcha()
    {
        String captcha = edtCaptcha.getEditableText().toString();
        if (TextUtils.isEmpty(captcha) || captcha.length() < 6)
        {
            return true;
        }

        if (requesting)
        {
            return true;
        }

        String mobile = cedtMobile.getEditableText().toString();
        showProgressDialog(R.string.verifying_captcha);
        getPresenter().register(mobile, captcha);
        requesting = true;

        return false;
    }

    /**
     * Success swaps the captcha panel for the password panel, with focus in the password field and
     * the cursor at position 0; failure keeps the captcha panel and shows the server message.
     */
    public void onVerifyCodeResult(int status, String msg)
    {
        dismissProgressDialog();
        if (200 == status)
        {
            llInputCaptcha.setVisibility(View.GONE);
            cedtPasswd.requestFocus();
            cedtPasswd.setSelection(0);
            llSetPasswd.setVisibility(View.VISIBLE);
        }
        else
        {
            ToastUtil.show(this, msg);
        }
        requesting = false;
    }

    private boolean handlePasswordAction(int actionId)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            return submitPassword();
        }
        return false;
    }

    /**
     * Checks run in order: empty password, empty confirm and mismatch each show a message; length
     * outside 6 to 20 and a pending request return silently. For example "abc12" twice passes
     * equality but fails the length check, returning true with no message.
     */
    private boolean submitPassword()
    {
        String password = cedtPasswd.getEditableText().toString();
        String confirm = cedtConfirm.getEditableText().toString();
        if (TextUtils.isEmpty(password))
        {
            ToastUtil.show(this, R.string.register_passwd_empty);
            return true;
        }
        if (TextUtils.isEmpty(confirm))
        {
            ToastUtil.show(this, R.string.register_confirm_empty);
            return true;
        }
        if (!password.equals(confirm))
        {
            ToastUtil.show(this, R.string.register_passwd_confirm_not_equal);
            return true;
        }
        if (password.length() < 6 || password.length() > 20)
        {
            return true;
        }

        if (requesting)
        {
            return true;
        }

        // The keyboard is hidden before the progress dialog appears and the request goes out.
        KeyboardUtil.hideKeyboard(this);
        showProgressDialog(R.string.submiting);
        getPresenter().bindSan(password);
        requesting = true;

        return false;
    }

    /**
     * Success only shows a confirmation message and the activity stays open; either outcome clears
     * requesting, so another submit is possible.
     */
    public void onBindResult(int status, String msg)
    {
        dismissProgressDialog();
        if (200 == status)
        {
            ToastUtil.show(this, R.string.tip_bind_success);
        }
        else
        {
            ToastUtil.show(this, msg);
        }
        requesting = false;
    }
}
