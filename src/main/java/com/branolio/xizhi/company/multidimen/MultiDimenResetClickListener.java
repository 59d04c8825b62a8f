/*
 * Forwards each click to MultiDimenActivity.resetBuildTerms with the DoubleSeekBar bound at
 * creation and the clicked view, so the activity's reset receives that specific seek bar.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

import com.common.widget.DoubleSeekBar;

final class MultiDimenResetClickListener implements View.OnClickListener {

    private final MultiDimenActivity activity;
    private final DoubleSeekBar seekBar;

    private MultiDimenResetClickListener(MultiDimenActivity activity, DoubleSeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    /**
     * The private constructor leaves this factory as the only way to build one.
     */
    public static View.OnClickListener create(MultiDimenActivity activity, DoubleSeekBar seekBar) {
        return new MultiDimenResetClickListener(activity, seekBar);
    }

    @Override
    public void onClick(View view) {
        activity.resetBuildTerms(seekBar, view);
    }
}
