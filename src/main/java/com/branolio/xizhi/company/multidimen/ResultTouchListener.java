/*
 * Forwards every touch event on the view it is attached to to
 * MultiDimenResultActivity.onMaskTouch.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.MotionEvent;
import android.view.View;

final class ResultTouchListener implements View.OnTouchListener {

    private final MultiDimenResultActivity activity;

    private ResultTouchListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(MultiDimenResultActivity activity) {
        return new ResultTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The boolean decides whether the touch is consumed; true keeps the event from reaching
        // the view's own touch handling.
        return activity.onMaskTouch(view, event);
    }
}
