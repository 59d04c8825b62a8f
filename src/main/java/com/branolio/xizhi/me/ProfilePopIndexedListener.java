/*
 * Forwards a bottom pop-up window item click to ProfileActivity.onGenderPicked with a position
 * fixed at creation, followed by the clicked view and the index of the picked item.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.common.widget.PopBottomWindow;

final class ProfilePopIndexedListener implements PopBottomWindow.Builder.OnItemClickListener {

    private final ProfileActivity activity;
    private final int position;

    private ProfilePopIndexedListener(ProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static PopBottomWindow.Builder.OnItemClickListener create(ProfileActivity activity, int position) {
        return new ProfilePopIndexedListener(activity, position);
    }

    /**
     * Two ints go out: the captured position first, then the window's index named which.
     */
    @Override
    public void onItemClick(View view, int which) {
        activity.onGenderPicked(position, view, which);
    }
}
