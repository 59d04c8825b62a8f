package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {

    private final MultiDimenResultActivity activity;

    private ResultClickListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MultiDimenResultActivity activity) {
        return new ResultClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onQqClick(view);
    }
}
