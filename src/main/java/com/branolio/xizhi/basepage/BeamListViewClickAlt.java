/*
 * Routes any click to ComBeamListActivity.onAddGroupLayoutClick with the clicked view; since only
 * the activity is captured, the same listener can be shared by several views.
 */
package com.branolio.xizhi.basepage;

import android.view.View;


final /* synthetic */ class BeamListViewClickAlt implements View.OnClickListener {
    private final ComBeamListActivity activity;

    private BeamListViewClickAlt(ComBeamListActivity comBeamListActivity) {
        this.activity = comBeamListActivity;
    }

    public static View.OnClickListener create(ComBeamListActivity activity) {
        return new BeamListViewClickAlt(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddGroupLayoutClick(view);
    }
}
