/*
 * Forwards each click, with the clicked view, to MultiDimenResultActivity.onQqClick.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class ResultQqClickListener implements View.OnClickListener {

    private final MultiDimenResultActivity activity;

    private ResultQqClickListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only entry point.
     */
    public static View.OnClickListener create(MultiDimenResultActivity activity) {
        return new ResultQqClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onQqClick(view);
    }
}
