/*
 * Forwards a click to EditActivity.GroupAdapter with the row position fixed at creation, so
 * onGroupSelectClick learns which row was tapped without working it out from the view.
 */
package com.branolio.xizhi.favor;

import android.view.View;

final class EditActivityItemClickListener implements View.OnClickListener {
    private final EditActivity.GroupAdapter handler;
    private final int position;

    private EditActivityItemClickListener(EditActivity.GroupAdapter handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    public static View.OnClickListener create(EditActivity.GroupAdapter handler, int position) {
        return new EditActivityItemClickListener(handler, position);
    }

    @Override
    public void onClick(View view) {
        handler.onGroupSelectClick(position, view);
    }
}
