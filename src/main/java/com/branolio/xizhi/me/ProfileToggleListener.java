/*
 * Pairs a CompoundButton check change with a position fixed at creation and hands position, button
 * and new checked state to ProfileActivity.onBindSwitchChanged.
 */
package com.branolio.xizhi.me;

import android.widget.CompoundButton;

final class ProfileToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final ProfileActivity activity;
    /**
     * Final, so each instance answers for one position only.
     */
    private final int position;

    private ProfileToggleListener(ProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static CompoundButton.OnCheckedChangeListener create(ProfileActivity activity, int position) {
        return new ProfileToggleListener(activity, position);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onBindSwitchChanged(position, buttonView, isChecked);
    }
}
