/*
 * Edits the user's nickname and submits it through ModifyNickPrt. The title bar's right "complete"
 * action starts disabled, and the text watcher enables it while the field is non-empty. Tapping it
 * or pressing Done trims the text and, if anything remains, passes it to saveNickName. Back, from
 * the title bar or the system key, goes to the presenter's cancelEdit instead of closing the
 * screen directly. setValue, called from outside, sets the page title and preloads the current
 * value.
 */
package com.branolio.xizhi.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.user.ModifyNickPrt;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * 修改个人信息页
 */
@RequiresPresenter(ModifyNickPrt.class)
public class ModifyProfileActivity extends XZBeamBaseActivity<ModifyNickPrt> implements View.OnClickListener {
    @BindView(R.id.cedtValue) ClearableEditText cedtValue;

    private ClearableEditText.OnTextWatcher valueWatcher = new ClearableEditText.OnTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here, so whitespace-only text still enables the button;
            // the trim in submitNickname then rejects it with a toast.
            if (TextUtils.isEmpty(s)) {
                setRightEnabled(false);
                setRightTextColor(R.color.color_th_80);
            } else {
                setRightEnabled(true);
                setRightTextColorList(R.color.color_th_selector);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_modify_profile_activity);
        initTitleBar(this);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
            case R.id.common_title_bar_tv_right:
                submitNickname();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only if cancelEdit closes it.
        getPresenter().cancelEdit();
    }

    public void setValue(String value) {
        setTitle(getString(R.string.me_nickname));

        cedtValue.setOnTextWatcher(valueWatcher);

        if (!TextUtils.isEmpty(value)) {
            cedtValue.setText(value);
            // The cursor is placed at the end of the preloaded text.
            cedtValue.setSelection(value.length());
        }
    }

    private void initViews() {
        setLeftClickListener(this);
        setTitle(R.string.me_modify_profile_activity);

        setRightText(R.string.complete);
        setRightEnabled(false);
        setRightTextColor(R.color.color_th_80);

        setRightClickListener(this);

        cedtValue.setOnEditorActionListener(this::onEditorAction);
    }

    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return submitOnDone(actionId);
    }

    /**
     * 修改昵称
     */
    private boolean submitOnDone(int actionId) {
        // Returns true only for Done with a blank nickname, consuming the action so the default
        // Done handling is skipped; a submitted name returns false.
        return EditorInfo.IME_ACTION_DONE == actionId && submitNickname();
    }

    /**
     * 提交昵称
     */
    private boolean submitNickname() {
        String nick = cedtValue.getEditableText().toString().trim();
        boolean hasEmpty = false;
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(this, R.string.me_modify_nickname_hint);
            hasEmpty = true;
        } else {
            getPresenter().saveNickName(nick);
        }

        return hasEmpty;
    }
}
