/*
 * Turns a click into ComBeamDataActivity.onAddGroupConfirmClick, handing over the
 * ClearableEditText captured by create along with the clicked view, so one activity method can
 * serve whichever button and input field were paired when the listener was built.
 */
package com.branolio.xizhi.basepage;

import android.view.View;

import com.common.widget.ClearableEditText;


final /* synthetic */ class BeamDataEditClick implements View.OnClickListener {
    private final ComBeamDataActivity activity;
    private final ClearableEditText editText;

    private BeamDataEditClick(ComBeamDataActivity comBeamDataActivity, ClearableEditText clearableEditText) {
        this.activity = comBeamDataActivity;
        this.editText = clearableEditText;
    }

    public static View.OnClickListener create(ComBeamDataActivity activity, ClearableEditText clearableEditText) {
        return new BeamDataEditClick(activity, clearableEditText);
    }

    @Override
    public void onClick(View view) {
        this.activity.onAddGroupConfirmClick(this.editText, view);
    }
}
