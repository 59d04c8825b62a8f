/*
 * Routes any click to ComBeamDataActivity.onGroupCloseClick with the clicked view; since only the
 * activity is captured, the same listener can be shared by several views.
 */
package com.branolio.xizhi.basepage;

import android.view.View;


final /* synthetic */ class BeamDataViewClickAlt implements View.OnClickListener {
    private final ComBeamDataActivity activity;

    private BeamDataViewClickAlt(ComBeamDataActivity comBeamDataActivity) {
        this.activity = comBeamDataActivity;
    }

    public static View.OnClickListener create(ComBeamDataActivity activity) {
        return new BeamDataViewClickAlt(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onGroupCloseClick(view);
    }
}
