/*
 * Routes keyboard editor actions to ModifyProfileActivity.onEditorAction and returns its result,
 * which tells the TextView whether the action was consumed.
 */
package com.branolio.xizhi.me;

import android.widget.TextView;

final class ModifyProfileEditorListener implements TextView.OnEditorActionListener {

    private final ModifyProfileActivity activity;

    private ModifyProfileEditorListener(ModifyProfileActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(ModifyProfileActivity activity) {
        return new ModifyProfileEditorListener(activity);
    }

    /**
     * The KeyEvent is null when the action does not come from an enter key, and it is passed on as
     * is.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
        return activity.onEditorAction(v, actionId, event);
    }
}
