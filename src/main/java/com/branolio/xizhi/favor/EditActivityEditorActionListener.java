/*
 * Routes editor actions, such as the keyboard's done or enter key, from a text field in an
 * XZAlertDialog to EditActivity.onEditorAction. The dialog and ClearableEditText captured at
 * creation are passed along, so the activity knows which dialog and input the action came from.
 */
package com.branolio.xizhi.favor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;

final class EditActivityEditorActionListener implements TextView.OnEditorActionListener {
    private final EditActivity activity;
    private final XZAlertDialog dialog;
    private final ClearableEditText text;

    private EditActivityEditorActionListener(EditActivity activity, XZAlertDialog dialog, ClearableEditText text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    public static TextView.OnEditorActionListener create(EditActivity activity, XZAlertDialog dialog, ClearableEditText text) {
        return new EditActivityEditorActionListener(activity, dialog, text);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The returned boolean tells the TextView whether the action was consumed; false lets
        // default handling run.
        return activity.onEditorAction(dialog, text, view, actionId, event);
    }
}
