/*
 * Forwards each click to MultiDimenResultActivity.onFlowItemDeleted with three values: the view
 * captured at creation, the SkipResultItem callback captured with it, and the view actually
 * clicked. The stored view and the clicked view are separate parameters and need not be the same.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

import com.branolio.xizhi.controler.areafind.filter.SkipResultItem;

final class ResultFlowItemDeleteListener implements View.OnClickListener {

    private final MultiDimenResultActivity activity;
    private final View view;
    private final SkipResultItem callback;

    private ResultFlowItemDeleteListener(MultiDimenResultActivity activity, View view, SkipResultItem callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    /**
     * The private constructor leaves this factory as the only way to create one.
     */
    public static View.OnClickListener create(MultiDimenResultActivity activity, View view, SkipResultItem callback) {
        return new ResultFlowItemDeleteListener(activity, view, callback);
    }

    @Override
    public void onClick(View clickedView) {
        activity.onFlowItemDeleted(view, callback, clickedView);
    }
}
