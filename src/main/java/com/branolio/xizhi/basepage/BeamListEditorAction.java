/*
 * Forwards keyboard editor actions to ComBeamListActivity.onGroupEditorAction, putting the
 * ClearableEditText captured by create in front of the usual TextView, action id and KeyEvent
 * arguments.
 */
package com.branolio.xizhi.basepage;

import android.view.KeyEvent;
import android.widget.TextView;

import com.common.widget.ClearableEditText;


final /* synthetic */ class BeamListEditorAction implements TextView.OnEditorActionListener {
    private final ComBeamListActivity activity;
    private final ClearableEditText editText;

    private BeamListEditorAction(ComBeamListActivity comBeamListActivity, ClearableEditText clearableEditText) {
        this.activity = comBeamListActivity;
        this.editText = clearableEditText;
    }

    public static TextView.OnEditorActionListener create(ComBeamListActivity activity, ClearableEditText clearableEditText) {
        return new BeamListEditorAction(activity, clearableEditText);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The activity's boolean is returned as is: true tells Android the action was consumed,
        // false leaves the default handling in place.
        return this.activity.onGroupEditorAction(this.editText, textView, i, keyEvent);
    }
}
