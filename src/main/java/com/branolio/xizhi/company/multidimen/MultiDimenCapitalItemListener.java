/*
 * Forwards grid item taps to MultiDimenActivity.onCapitalSelected together with the XZAlertDialog
 * and position captured at creation, so the activity receives the dialog that raised the tap
 * alongside the tapped TextView and its index.
 */
package com.branolio.xizhi.company.multidimen;

import android.widget.TextView;

import com.common.widget.XZAlertDialog;

final class MultiDimenCapitalItemListener implements MultiDimenActivity.OnGridItemClickListener {

    private final MultiDimenActivity activity;
    private final XZAlertDialog dialog;
    private final int position;

    private MultiDimenCapitalItemListener(MultiDimenActivity activity, XZAlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    /**
     * The constructor is private; create is the only way to make one, and it returns just the
     * OnGridItemClickListener interface.
     */
    public static MultiDimenActivity.OnGridItemClickListener create(MultiDimenActivity activity, XZAlertDialog dialog, int position) {
        return new MultiDimenCapitalItemListener(activity, dialog, position);
    }

    @Override
    public void onItemClick(TextView view, int index) {
        activity.onCapitalSelected(dialog, position, view, index);
    }
}
