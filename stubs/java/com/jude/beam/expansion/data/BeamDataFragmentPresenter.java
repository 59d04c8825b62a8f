/* Stand-in for the MVP library com.jude.beam (not served): presenter of a BeamDataFragment. */
package com.jude.beam.expansion.data;

import android.support.annotation.NonNull;

import com.jude.beam.bijection.Presenter;

public class BeamDataFragmentPresenter<T extends BeamDataFragment> extends Presenter<T> {

    @Override
    protected void onCreateView(@NonNull T view) {
        super.onCreateView(view);
    }
}
