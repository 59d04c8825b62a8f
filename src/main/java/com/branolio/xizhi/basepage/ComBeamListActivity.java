package com.branolio.xizhi.basepage;

import com.branolio.xizhi.controler.common.ComListPresenter;

public abstract class ComBeamListActivity<T extends ComListPresenter, M> extends XZBeamListActivity<T, M> {
}
