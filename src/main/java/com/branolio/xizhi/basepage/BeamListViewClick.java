/*
 * Routes any click to ComBeamListActivity.onAddGroupButtonClick with the clicked view; only the
 * activity is captured, so one listener instance can be attached to several views.
 */
package com.branolio.xizhi.basepage;

import android.view.View;


final /* synthetic */ class BeamListViewClick implements View.OnClickListener {
    private final ComBeamListActivity activity;

    private BeamListViewClick(ComBeamListActivity comBeamListActivity) {
        this.activity = comBeamListActivity;
    }

    public static View.OnClickListener create(ComBeamListActivity activity) {
        return new BeamListViewClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddGroupButtonClick(view);
    }
}
