/*
 * Ties one dialog to a view click: create stores the activity and that dialog, and every click
 * hands both, with the clicked view, to the activity's dismissDialogOnClick.
 */
package com.branolio.xizhi.favor;

import android.app.Dialog;
import android.view.View;

final class EditActivityDialogClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final Dialog dialog;

    private EditActivityDialogClickListener(EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(EditActivity activity, Dialog dialog) {
        return new EditActivityDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialogOnClick(dialog, view);
    }
}
