/*
 * Forwards a bottom pop-up window item click to ProfileActivity.onSourceSelected with the clicked
 * view and its position, keeping no state beyond the activity.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.common.widget.PopBottomWindow;

final class ProfilePopItemListener implements PopBottomWindow.Builder.OnItemClickListener {

    private final ProfileActivity activity;

    private ProfilePopItemListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public static PopBottomWindow.Builder.OnItemClickListener create(ProfileActivity activity) {
        return new ProfilePopItemListener(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onSourceSelected(view, position);
    }
}
