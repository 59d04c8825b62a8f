/*
 * Calls MultiDimenActivity.onConditionClick with the position captured at creation and the clicked
 * view.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class MultiDimenClickListener implements View.OnClickListener {

    private final MultiDimenActivity activity;
    private final int position;

    private MultiDimenClickListener(MultiDimenActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers get it
     * typed as a plain View.OnClickListener.
     */
    public static View.OnClickListener create(MultiDimenActivity activity, int position) {
        return new MultiDimenClickListener(activity, position);
    }

    @Override
    public void onClick(View view) {
        activity.onConditionClick(position, view);
    }
}
