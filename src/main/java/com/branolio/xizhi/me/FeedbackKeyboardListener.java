/*
 * Relays the state, keyboard height and visibility flag unchanged to
 * FeedbackActivity.setSubmitState. The private constructor leaves create as the only factory, and
 * the activity stays referenced by each instance.
 */
package com.branolio.xizhi.me;

import com.common.util.KeyboardUtil;

final class FeedbackKeyboardListener implements KeyboardUtil.OnKeyboardChangeListener {

    private final FeedbackActivity activity;

    private FeedbackKeyboardListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static KeyboardUtil.OnKeyboardChangeListener create(FeedbackActivity activity) {
        return new FeedbackKeyboardListener(activity);
    }

    @Override
    public void onKeyboardChanged(int state, int keyboardHeight, boolean isShow) {
        activity.setSubmitState(state, keyboardHeight, isShow);
    }
}
