package com.branolio.xizhi.basepage;

import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

public abstract class XZBeamDataActivity<T extends BeamDataActivityPresenter, M> extends BeamDataActivity<T, M> {
}
