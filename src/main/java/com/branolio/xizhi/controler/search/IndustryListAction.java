/*
 * Adapts an IndustryPrt to RxJava's untyped Action1: each emitted value is cast to List and handed
 * to the presenter's showList, so a non-List value throws ClassCastException.
 */
package com.branolio.xizhi.controler.search;

import java.util.List;

import rx.functions.Action1;

/**
 * Provides a Rx Action type for IndustryPrt.
 */
final class IndustryListAction implements Action1 {

    private final IndustryPrt presenter;

    private IndustryListAction(IndustryPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(IndustryPrt presenter) {
        return new IndustryListAction(presenter);
    }

    @Override
    public void call(Object p1) {
        presenter.showList((List) p1);
    }
}
