/*
 * Hands TagFlowLayout tag clicks to FeedbackActivity.onTagClick and returns its boolean unchanged,
 * so the activity alone decides the value the layout gets back from this listener.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

final class FeedbackTagCheckListener implements TagFlowLayout.OnTagClickListener {

    private final FeedbackActivity activity;

    private FeedbackTagCheckListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static TagFlowLayout.OnTagClickListener create(FeedbackActivity activity) {
        return new FeedbackTagCheckListener(activity);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return activity.onTagClick(view, position, parent);
    }
}
