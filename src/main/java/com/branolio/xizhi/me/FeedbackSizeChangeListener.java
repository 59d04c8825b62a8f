package com.branolio.xizhi.me;

import com.common.util.KeyboardUtil;

final class FeedbackSizeChangeListener implements KeyboardUtil.OnKeyboardChangeListener {

    private final FeedbackActivity activity;

    private FeedbackSizeChangeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static KeyboardUtil.OnKeyboardChangeListener create(FeedbackActivity activity) {
        return new FeedbackSizeChangeListener(activity);
    }

    @Override
    public void onKeyboardChanged(int state, int keyboardHeight, boolean isShow) {
        activity.setSubmitState(state, keyboardHeight, isShow);
    }
}
