package com.branolio.xizhi.company.multidimen;

import com.common.util.KeyboardUtil;

final class JumpResultValueListener implements KeyboardUtil.OnKeyboardListener {

    private final JumpResultActivity activity;

    private JumpResultValueListener(JumpResultActivity activity) {
        this.activity = activity;
    }

    public static KeyboardUtil.OnKeyboardListener create(JumpResultActivity activity) {
        return new JumpResultValueListener(activity);
    }

    @Override
    public void onKeyboardChange(int oldHeight, int newHeight, boolean visible) {
        activity.onEditFocusChanged(oldHeight, newHeight, visible);
    }
}
