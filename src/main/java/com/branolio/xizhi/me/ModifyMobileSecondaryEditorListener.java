/*
 * Routes keyboard editor actions to ModifyMobileActivity.onMobileEditorAction and returns its
 * result, which tells the TextView whether the action was consumed.
 */
package com.branolio.xizhi.me;

import android.widget.TextView;

final class ModifyMobileSecondaryEditorListener implements TextView.OnEditorActionListener {

    private final ModifyMobileActivity activity;

    private ModifyMobileSecondaryEditorListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(ModifyMobileActivity activity) {
        return new ModifyMobileSecondaryEditorListener(activity);
    }

    /**
     * The KeyEvent is null when the action does not come from an enter key, and it is passed on as
     * is.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
        return activity.onMobileEditorAction(v, actionId, event);
    }
}
