/*
 * Forwards keyboard editor actions to ComBeamDataActivity.onAddGroupEditorAction, putting the
 * ClearableEditText captured by create in front of the usual TextView, action id and KeyEvent
 * arguments.
 */
package com.branolio.xizhi.basepage;

import android.view.KeyEvent;
import android.widget.TextView;

import com.common.widget.ClearableEditText;


final /* synthetic */ class BeamDataEditorAction implements TextView.OnEditorActionListener {
    private final ComBeamDataActivity activity;
    private final ClearableEditText editText;

    private BeamDataEditorAction(ComBeamDataActivity comBeamDataActivity, ClearableEditText clearableEditText) {
        this.activity = comBeamDataActivity;
        this.editText = clearableEditText;
    }

    public static TextView.OnEditorActionListener create(ComBeamDataActivity activity, ClearableEditText clearableEditText) {
        return new BeamDataEditorAction(activity, clearableEditText);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The activity's boolean is returned unchanged: true tells Android the action was
        // consumed, false leaves the default handling in place.
        return this.activity.onAddGroupEditorAction(this.editText, textView, i, keyEvent);
    }
}
