/*
 * Adapts an InvestRelationPrt to an RxJava Action1, so that each emitted value reaches
 * showRelation as an InvestRelationVo.
 */
package com.branolio.xizhi.controler.cominfo;

import com.branolio.xizhi.vo.InvestRelationVo;

import rx.functions.Action1;

final class InvestRelationCallback implements Action1 {
    private final InvestRelationPrt presenter;

    private InvestRelationCallback(InvestRelationPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final InvestRelationPrt presenter) {
        return new InvestRelationCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // Any emitted value that is not an InvestRelationVo throws a ClassCastException here.
        presenter.showRelation((InvestRelationVo) p1);
    }
}
