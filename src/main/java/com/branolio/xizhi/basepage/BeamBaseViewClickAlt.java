/*
 * Routes any click to ComBeamBaseActivity.onAddGroupLayoutClick with the clicked view; since only
 * the activity is captured, the same listener can be shared by several views.
 */
package com.branolio.xizhi.basepage;

import android.view.View;


final /* synthetic */ class BeamBaseViewClickAlt implements View.OnClickListener {
    private final ComBeamBaseActivity activity;

    private BeamBaseViewClickAlt(ComBeamBaseActivity comBeamBaseActivity) {
        this.activity = comBeamBaseActivity;
    }

    public static View.OnClickListener create(ComBeamBaseActivity activity) {
        return new BeamBaseViewClickAlt(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddGroupLayoutClick(view);
    }
}
