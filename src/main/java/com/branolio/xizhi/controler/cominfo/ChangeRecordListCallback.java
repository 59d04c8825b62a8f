/*
 * Adapts a ChangeRecordPrt to an RxJava Action1: each emitted value is cast to a raw List and
 * passed to the presenter's showList.
 */
package com.branolio.xizhi.controler.cominfo;

import java.util.List;

import rx.functions.Action1;

/** 变更记录 handler */
final class ChangeRecordListCallback implements Action1 {
    private final ChangeRecordPrt presenter;

    private ChangeRecordListCallback(ChangeRecordPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final ChangeRecordPrt presenter) {
        return new ChangeRecordListCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // The unchecked cast accepts any List, and anything else throws a ClassCastException.
        presenter.showList((List) p1);
    }
}
