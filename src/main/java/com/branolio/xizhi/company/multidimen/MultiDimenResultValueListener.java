package com.branolio.xizhi.company.multidimen;

import com.common.util.KeyboardUtil;

final class MultiDimenResultValueListener implements KeyboardUtil.OnKeyboardListener {

    private final MultiDimenResultActivity activity;

    private MultiDimenResultValueListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    public static KeyboardUtil.OnKeyboardListener create(MultiDimenResultActivity activity) {
        return new MultiDimenResultValueListener(activity);
    }

    @Override
    public void onKeyboardChange(int oldHeight, int newHeight, boolean visible) {
        activity.onKeyboardStateChanged(oldHeight, newHeight, visible);
    }
}
