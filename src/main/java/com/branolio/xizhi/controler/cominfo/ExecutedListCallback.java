/*
 * Wraps an ExecutedPrt as an RxJava Action1: each emitted value is cast to a raw List and passed
 * to showList.
 */
package com.branolio.xizhi.controler.cominfo;

import java.util.List;

import rx.functions.Action1;

final class ExecutedListCallback implements Action1 {
    private final ExecutedPrt presenter;

    private ExecutedListCallback(ExecutedPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final ExecutedPrt presenter) {
        return new ExecutedListCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // The cast throws a ClassCastException if the emission is not a List.
        presenter.showList((List) p1);
    }
}
