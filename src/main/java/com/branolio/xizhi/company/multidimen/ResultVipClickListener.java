/*
 * Forwards each click, with the clicked view, to MultiDimenResultActivity.onVipClick.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class ResultVipClickListener implements View.OnClickListener {

    private final MultiDimenResultActivity activity;

    private ResultVipClickListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only entry point.
     */
    public static View.OnClickListener create(MultiDimenResultActivity activity) {
        return new ResultVipClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onVipClick(view);
    }
}
