package com.branolio.xizhi.basepage;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.expansion.BeamBaseActivity;

public abstract class XZBeamBaseActivity<T extends Presenter> extends BeamBaseActivity<T> {
}
