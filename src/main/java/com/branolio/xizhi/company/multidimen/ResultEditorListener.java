/*
 * Routes TextView editor actions to MultiDimenResultActivity.onPageEditorAction and returns that
 * method's result as the consumed flag.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.KeyEvent;
import android.widget.TextView;

final class ResultEditorListener implements TextView.OnEditorActionListener {

    private final MultiDimenResultActivity activity;

    private ResultEditorListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(MultiDimenResultActivity activity) {
        return new ResultEditorListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Delegates to the page-specific handler; a true result marks the action as handled, so
        // the TextView skips its default handling.
        return activity.onPageEditorAction(view, actionId, event);
    }
}
