/*
 * Routes AdapterView item clicks to FeedbackActivity.onGridItemClick, passing the parent, view,
 * position and row id through unchanged.
 */
package com.branolio.xizhi.me;

import android.widget.AdapterView;

final class FeedbackItemClickListener implements AdapterView.OnItemClickListener {

    private final FeedbackActivity activity;

    private FeedbackItemClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(FeedbackActivity activity) {
        return new FeedbackItemClickListener(activity);
    }


    /**
     * Only the activity reference is kept here, so one instance can serve every click on the view
     * it is set on.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        activity.onGridItemClick(parent, view, position, id);
    }
}
