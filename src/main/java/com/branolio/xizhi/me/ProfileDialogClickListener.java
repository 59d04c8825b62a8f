/*
 * Passes a dialog button click, with the dialog and the which value identifying the button, to
 * ProfileActivity.onLogoutConfirmed; no check of which is made here.
 */
package com.branolio.xizhi.me;

import android.content.DialogInterface;

final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    private final ProfileActivity activity;

    private ProfileDialogClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ProfileActivity activity) {
        return new ProfileDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onLogoutConfirmed(dialog, which);
    }
}
