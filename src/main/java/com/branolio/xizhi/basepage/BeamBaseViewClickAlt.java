package com.branolio.xizhi.basepage;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class BeamBaseViewClickAlt implements View.OnClickListener {
    private final ComBeamBaseActivity activity;

    private BeamBaseViewClickAlt(ComBeamBaseActivity comBeamBaseActivity) {
        this.activity = comBeamBaseActivity;
    }

    public static View.OnClickListener create(ComBeamBaseActivity activity) {
        return new BeamBaseViewClickAlt(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.activity.onAddGroupLayoutClick(view);
    }
}
