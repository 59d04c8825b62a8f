/*
 * Tells EditActivity through onDialogShow when a dialog this listener is set on becomes visible,
 * passing the shown DialogInterface; the factory only wraps the activity.
 */
package com.branolio.xizhi.favor;

import android.content.DialogInterface;

final class EditActivityShowListener implements DialogInterface.OnShowListener {
    private final EditActivity activity;

    private EditActivityShowListener(EditActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnShowListener create(EditActivity activity) {
        return new EditActivityShowListener(activity);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.onDialogShow(dialog);
    }
}
