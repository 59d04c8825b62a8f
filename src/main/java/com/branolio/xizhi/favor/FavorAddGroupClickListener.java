/*
 * A click listener that ties a FavorFragment to one alert dialog and its text field, so
 * onAddGroupClick receives both together with the clicked view. The dialog and field are captured
 * at creation, so each dialog needs its own listener; one built for an earlier dialog keeps
 * reporting that dialog.
 */
package com.branolio.xizhi.favor;

import android.view.View;

import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;

final class FavorAddGroupClickListener implements View.OnClickListener {
    private final FavorFragment fragment;
    private final XZAlertDialog dialog;
    private final ClearableEditText text;

    private FavorAddGroupClickListener(FavorFragment fragment, XZAlertDialog dialog, ClearableEditText text) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = text;
    }

    public static View.OnClickListener create(FavorFragment fragment, XZAlertDialog dialog, ClearableEditText text) {
        return new FavorAddGroupClickListener(fragment, dialog, text);
    }

    @Override
    public void onClick(View view) {
        fragment.onAddGroupClick(dialog, text, view);
    }
}
