/*
 * Ties a CompoundButton check change to a position fixed at creation and forwards both, with the
 * button, to ProfileActivity.onBindSwitchToggled, so the activity can tell switches apart by
 * position.
 */
package com.branolio.xizhi.me;

import android.widget.CompoundButton;

final class ProfileCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final ProfileActivity activity;
    /**
     * Set once by create and never changed.
     */
    private final int position;

    private ProfileCheckChangeListener(ProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static CompoundButton.OnCheckedChangeListener create(ProfileActivity activity, int position) {
        return new ProfileCheckChangeListener(activity, position);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onBindSwitchToggled(position, buttonView, isChecked);
    }
}
