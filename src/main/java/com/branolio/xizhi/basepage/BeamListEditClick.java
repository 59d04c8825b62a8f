package com.branolio.xizhi.basepage;

import android.view.View;

import com.common.widget.ClearableEditText;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class BeamListEditClick implements View.OnClickListener {
    private final ComBeamListActivity activity;
    private final ClearableEditText editText;

    private BeamListEditClick(ComBeamListActivity comBeamListActivity, ClearableEditText clearableEditText) {
        this.activity = comBeamListActivity;
        this.editText = clearableEditText;
    }

    public static View.OnClickListener create(ComBeamListActivity activity, ClearableEditText clearableEditText) {
        return new BeamListEditClick(activity, clearableEditText);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.activity.onAddAndCollectClick(this.editText, view);
    }
}
