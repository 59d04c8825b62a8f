/*
 * Routes touches on a view to JumpResultActivity.onTouchOutside, whose return value decides
 * whether the touch is consumed. Instances come only from the static create factory.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {

    private final JumpResultActivity activity;

    private TouchListener(JumpResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(JumpResultActivity activity) {
        return new TouchListener(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouchOutside(v, event);
    }
}
