/*
 * Routes any click to ComBeamDataActivity.onAddGroupClick with the clicked view; only the activity
 * is captured, so one listener instance can be attached to several views.
 */
package com.branolio.xizhi.basepage;

import android.view.View;


final /* synthetic */ class BeamDataViewClick implements View.OnClickListener {
    private final ComBeamDataActivity activity;

    private BeamDataViewClick(ComBeamDataActivity comBeamDataActivity) {
        this.activity = comBeamDataActivity;
    }

    public static View.OnClickListener create(ComBeamDataActivity activity) {
        return new BeamDataViewClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddGroupClick(view);
    }
}
