package com.branolio.xizhi.company.multidimen;

import android.view.View;

import com.common.widget.DoubleSeekBar;

final class MultiDimenSeekBarClickListener implements View.OnClickListener {

    private final MultiDimenActivity activity;
    private final DoubleSeekBar seekBar;

    private MultiDimenSeekBarClickListener(MultiDimenActivity activity, DoubleSeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    public static View.OnClickListener create(MultiDimenActivity activity, DoubleSeekBar seekBar) {
        return new MultiDimenSeekBarClickListener(activity, seekBar);
    }

    @Override
    public void onClick(View view) {
        activity.resetBuildTerms(seekBar, view);
    }
}
