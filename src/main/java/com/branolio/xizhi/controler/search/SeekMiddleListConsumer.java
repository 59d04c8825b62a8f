/*
 * An RxJava Action1 bound to one SeekMiddlePrt that casts each emitted item to a List and passes
 * it to the presenter's showHistoryList.
 */
package com.branolio.xizhi.controler.search;

import java.util.List;

import rx.functions.Action1;

final class SeekMiddleListConsumer implements Action1 {

    private final SeekMiddlePrt presenter;

    private SeekMiddleListConsumer(SeekMiddlePrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeekMiddlePrt presenter) {
        return new SeekMiddleListConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showHistoryList((List) o);
    }
}
