/* Stand-in for the maker's helper library com.common.widget (not served): a LinearLayout that keeps
 * a single choice among the RadioButtons nested anywhere inside it (RadioGroup only sees children). */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MultiRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    private boolean silent;
    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        if (isChecked) {
            select(button.getId(), !silent);
        }
    };

    public MultiRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        attach(this);
    }

    /** 选中 id 对应的按钮，但不通知监听 */
    public void setCheckWithoutNotif(int id) {
        attach(this);
        silent = true;
        select(id, false);
        silent = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attach(this);
    }

    private void attach(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(buttonListener);
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    private void select(int id, boolean notify) {
        boolean found = check(this, id);
        if (found && notify && listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    /** 选中 id 对应的按钮并取消其余按钮，返回是否找到 */
    private boolean check(ViewGroup parent, int id) {
        boolean found = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                boolean target = button.getId() == id;
                found |= target;
                if (button.isChecked() != target) {
                    boolean wasSilent = silent;
                    silent = true;
                    button.setChecked(target);
                    silent = wasSilent;
                }
            } else if (child instanceof ViewGroup) {
                found |= check((ViewGroup) child, id);
            }
        }
        return found;
    }
}
