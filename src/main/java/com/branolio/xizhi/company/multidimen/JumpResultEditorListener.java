/*
 * Hands every editor action from a TextView straight to JumpResultActivity.onEditorAction and
 * returns that method's boolean unchanged.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.KeyEvent;
import android.widget.TextView;

final class JumpResultEditorListener implements TextView.OnEditorActionListener {

    private final JumpResultActivity activity;

    private JumpResultEditorListener(JumpResultActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(JumpResultActivity activity) {
        return new JumpResultEditorListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The returned value tells the TextView whether the action was consumed; this class adds
        // no logic of its own.
        return activity.onEditorAction(view, actionId, event);
    }
}
