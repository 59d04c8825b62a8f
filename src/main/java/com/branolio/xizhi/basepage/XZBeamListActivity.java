package com.branolio.xizhi.basepage;

import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

public abstract class XZBeamListActivity<T extends BeamListActivityPresenter, M> extends BeamListActivity<T, M> {
}
