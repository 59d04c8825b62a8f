/*
 * Forwards a bottom pop-up window item click to FeedbackActivity.onImageSourceSelected, handing
 * over the clicked view and its position untouched.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.common.widget.PopBottomWindow;

final class FeedbackPopSelectListener implements PopBottomWindow.Builder.OnItemClickListener {

    private final FeedbackActivity activity;

    private FeedbackPopSelectListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static PopBottomWindow.Builder.OnItemClickListener create(FeedbackActivity activity) {
        return new FeedbackPopSelectListener(activity);
    }

    /**
     * Nothing is filtered here; every click the window reports reaches the activity.
     */
    @Override
    public void onItemClick(View view, int position) {
        activity.onImageSourceSelected(view, position);
    }
}
