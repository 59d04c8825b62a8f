/*
 * Serves as a dialog's confirm-button listener: on click it passes the dialog, the captured
 * position, the DoubleSeekBar and the clicked view to MultiDimenActivity.confirmBuildTerms. The
 * activity can then act on the slider and the dialog together when the user confirms.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

import com.common.widget.DoubleSeekBar;
import com.common.widget.XZAlertDialog;

final class MultiDimenDialogConfirmListener implements View.OnClickListener {

    private final MultiDimenActivity activity;
    private final XZAlertDialog dialog;
    private final int position;
    /**
     * Stored as a reference rather than as a copy of its values, so confirmBuildTerms sees
     * whatever state the bar has when the button is clicked.
     */
    private final DoubleSeekBar seekBar;

    private MultiDimenDialogConfirmListener(MultiDimenActivity activity, XZAlertDialog dialog, int position, DoubleSeekBar seekBar) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.seekBar = seekBar;
    }

    public static View.OnClickListener create(MultiDimenActivity activity, XZAlertDialog dialog, int position, DoubleSeekBar seekBar) {
        return new MultiDimenDialogConfirmListener(activity, dialog, position, seekBar);
    }

    @Override
    public void onClick(View view) {
        activity.confirmBuildTerms(dialog, position, seekBar, view);
    }
}
