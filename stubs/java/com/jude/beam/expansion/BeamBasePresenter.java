/* Stand-in for the MVP library com.jude.beam (not served): presenter of a BeamBaseActivity. */
package com.jude.beam.expansion;

import com.jude.beam.bijection.Presenter;

public class BeamBasePresenter<T extends BeamBaseActivity> extends Presenter<T> {

    @Override
    public T getView() {
        return super.getView();
    }
}
