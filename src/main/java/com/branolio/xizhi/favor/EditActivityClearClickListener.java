package com.branolio.xizhi.favor;

import android.view.View;

import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;

final class EditActivityClearClickListener implements View.OnClickListener {
    private final EditActivity activity;
    private final XZAlertDialog dialog;
    private final ClearableEditText text;

    private EditActivityClearClickListener(EditActivity activity, XZAlertDialog dialog, ClearableEditText text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    public static View.OnClickListener create(EditActivity activity, XZAlertDialog dialog, ClearableEditText text) {
        return new EditActivityClearClickListener(activity, dialog, text);
    }

    @Override
    public void onClick(View view) {
        activity.onAddClick(dialog, text, view);
    }
}
