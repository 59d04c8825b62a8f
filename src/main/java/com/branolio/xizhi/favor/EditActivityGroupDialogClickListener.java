/*
 * Ties a click in a group-choosing dialog to one FavorGroup. Each instance keeps the dialog and
 * the group it was made for, and a click passes both to EditActivity.onChooseGroupClick, so one
 * instance is needed per group.
 */
package com.branolio.xizhi.favor;

import android.app.Dialog;
import android.view.View;

final class EditActivityGroupDialogClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final Dialog dialog;
    private final FavorGroup group;

    private EditActivityGroupDialogClickListener(EditActivity activity, Dialog dialog, FavorGroup group) {
        this.activity = activity;
        this.dialog = dialog;
        this.group = group;
    }

    public static View.OnClickListener create(EditActivity activity, Dialog dialog, FavorGroup group) {
        return new EditActivityGroupDialogClickListener(activity, dialog, group);
    }

    @Override
    public void onClick(View view) {
        activity.onChooseGroupClick(dialog, group, view);
    }
}
