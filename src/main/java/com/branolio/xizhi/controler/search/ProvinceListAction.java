/*
 * Adapts a ProvincePrt to RxJava's untyped Action1: each emitted value is cast to List and handed
 * to the presenter's showList, so a non-List value throws ClassCastException.
 */
package com.branolio.xizhi.controler.search;

import java.util.List;

import rx.functions.Action1;

/**
 * Provides a Rx Action type for ProvincePrt.
 */
final class ProvinceListAction implements Action1 {

    private final ProvincePrt presenter;

    private ProvinceListAction(ProvincePrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProvincePrt presenter) {
        return new ProvinceListAction(presenter);
    }

    @Override
    public void call(Object p1) {
        presenter.showList((List) p1);
    }
}
