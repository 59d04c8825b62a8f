/*
 * An RxJava Action1 bound to one SkipSeekResultPrt that casts each emitted item to a List and
 * passes it to the presenter's onNextPageLoaded.
 */
package com.branolio.xizhi.controler.search;

import java.util.List;

import rx.functions.Action1;

final class SkipSeekPageConsumer implements Action1 {

    private final SkipSeekResultPrt presenter;

    private SkipSeekPageConsumer(SkipSeekResultPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SkipSeekResultPrt presenter) {
        return new SkipSeekPageConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onNextPageLoaded((List) o);
    }
}
