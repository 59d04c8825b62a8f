/*
 * Routes any click to ComBeamBaseActivity.onAddGroupButtonClick with the clicked view; only the
 * activity is captured, so one listener instance can be attached to several views.
 */
package com.branolio.xizhi.basepage;

import android.view.View;


final /* synthetic */ class BeamBaseViewClick implements View.OnClickListener {
    private final ComBeamBaseActivity activity;

    private BeamBaseViewClick(ComBeamBaseActivity comBeamBaseActivity) {
        this.activity = comBeamBaseActivity;
    }

    public static View.OnClickListener create(ComBeamBaseActivity activity) {
        return new BeamBaseViewClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddGroupButtonClick(view);
    }
}
