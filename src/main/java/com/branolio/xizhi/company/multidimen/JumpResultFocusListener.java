/*
 * Adapts KeyboardUtil's keyboard-change callback to JumpResultActivity.onEditFocusChanged, passing
 * the old height, new height and visible flag through unchanged.
 */
package com.branolio.xizhi.company.multidimen;

import com.common.util.KeyboardUtil;

final class JumpResultFocusListener implements KeyboardUtil.OnKeyboardListener {

    private final JumpResultActivity activity;

    private JumpResultFocusListener(JumpResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only entry point.
     */
    public static KeyboardUtil.OnKeyboardListener create(JumpResultActivity activity) {
        return new JumpResultFocusListener(activity);
    }

    @Override
    public void onKeyboardChange(int oldHeight, int newHeight, boolean visible) {
        activity.onEditFocusChanged(oldHeight, newHeight, visible);
    }
}
