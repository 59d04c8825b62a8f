/*
 * Turns a click into ComBeamListActivity.onAddAndCollectClick, handing over the ClearableEditText
 * captured by create along with the clicked view, so one activity method can serve whichever
 * button and input field were paired when the listener was built.
 */
package com.branolio.xizhi.basepage;

import android.view.View;

import com.common.widget.ClearableEditText;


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
    public void onClick(View view) {
        this.activity.onAddAndCollectClick(this.editText, view);
    }
}
