package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class ResultActionClickListener implements View.OnClickListener {

    private final MultiDimenResultActivity activity;

    private ResultActionClickListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MultiDimenResultActivity activity) {
        return new ResultActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onVipClick(view);
    }
}
