/*
 * A click listener that ties an EditActivity to one alert dialog and its text field, so onAddClick
 * receives both together with the clicked view. The dialog and field are captured at creation, so
 * each dialog needs its own listener; one built for an earlier dialog keeps reporting that dialog.
 */
package com.branolio.xizhi.favor;

import android.view.View;

import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;

final class EditActivityAddClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final XZAlertDialog dialog;
    private final ClearableEditText text;

    private EditActivityAddClickListener(EditActivity activity, XZAlertDialog dialog, ClearableEditText text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    public static View.OnClickListener create(EditActivity activity, XZAlertDialog dialog, ClearableEditText text) {
        return new EditActivityAddClickListener(activity, dialog, text);
    }

    @Override
    public void onClick(View view) {
        activity.onAddClick(dialog, text, view);
    }
}
