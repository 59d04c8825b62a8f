/* Stand-in for the MVP library com.jude.beam (not served): a BeamFragment whose page keeps data of type M. */
package com.jude.beam.expansion.data;

import com.jude.beam.bijection.BeamFragment;

public class BeamDataFragment<T extends BeamDataFragmentPresenter, M> extends BeamFragment<T> {
}
