/* Stand-in for the MVP library com.jude.beam (not served): a BeamBaseActivity that receives the data its
   presenter publishes (setData) or the failure (setError). */
package com.jude.beam.expansion.data;

import com.jude.beam.expansion.BeamBaseActivity;

public class BeamDataActivity<T extends BeamDataActivityPresenter, M> extends BeamBaseActivity<T> {

    public void setData(M data) {
    }

    public void setError(Throwable e) {
    }
}
