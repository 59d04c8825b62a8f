/*
 * Adapts a BusinessExPrt to an RxJava Action1: each emitted value is cast to a raw List and handed
 * to the presenter's showList.
 */
package com.branolio.xizhi.controler.cominfo;

import java.util.List;

import rx.functions.Action1;

/** 经营异常 handler */
final class BusinessExListCallback implements Action1 {
    private final BusinessExPrt presenter;

    private BusinessExListCallback(BusinessExPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final BusinessExPrt presenter) {
        return new BusinessExListCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // Any emission that is not a List fails here with a ClassCastException.
        presenter.showList((List) p1);
    }
}
