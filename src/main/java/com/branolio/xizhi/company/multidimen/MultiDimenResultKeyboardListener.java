/*
 * Adapts KeyboardUtil's keyboard-change callback to
 * MultiDimenResultActivity.onKeyboardStateChanged, passing the old height, new height and visible
 * flag through unchanged.
 */
package com.branolio.xizhi.company.multidimen;

import com.common.util.KeyboardUtil;

final class MultiDimenResultKeyboardListener implements KeyboardUtil.OnKeyboardListener {

    private final MultiDimenResultActivity activity;

    private MultiDimenResultKeyboardListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only entry point.
     */
    public static KeyboardUtil.OnKeyboardListener create(MultiDimenResultActivity activity) {
        return new MultiDimenResultKeyboardListener(activity);
    }

    @Override
    public void onKeyboardChange(int oldHeight, int newHeight, boolean visible) {
        activity.onKeyboardStateChanged(oldHeight, newHeight, visible);
    }
}
