/*
 * Turns a click into ComBeamBaseActivity.onAddAndCollectClick, handing over the ClearableEditText
 * captured by create along with the clicked view, so one activity method can serve whichever
 * button and input field were paired when the listener was built.
 */
package com.branolio.xizhi.basepage;

import android.view.View;

import com.common.widget.ClearableEditText;


final /* synthetic */ class BeamBaseEditClick implements View.OnClickListener {
    private final ComBeamBaseActivity activity;
    private final ClearableEditText editText;

    private BeamBaseEditClick(ComBeamBaseActivity comBeamBaseActivity, ClearableEditText clearableEditText) {
        this.activity = comBeamBaseActivity;
        this.editText = clearableEditText;
    }

    public static View.OnClickListener create(ComBeamBaseActivity activity, ClearableEditText clearableEditText) {
        return new BeamBaseEditClick(activity, clearableEditText);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddAndCollectClick(this.editText, view);
    }
}
