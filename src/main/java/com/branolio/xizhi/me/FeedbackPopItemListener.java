/*
 * Passes a bottom pop-up window item click to FeedbackActivity.onContactTypeSelected with the
 * clicked view and the position the window reports.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.common.widget.PopBottomWindow;

final class FeedbackPopItemListener implements PopBottomWindow.Builder.OnItemClickListener {

    private final FeedbackActivity activity;

    private FeedbackPopItemListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor leaves this factory as the only way to build one.
     */
    public static PopBottomWindow.Builder.OnItemClickListener create(FeedbackActivity activity) {
        return new FeedbackPopItemListener(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onContactTypeSelected(view, position);
    }
}
