/*
 * Adapts a ComBasePresenter to an RxJava Action1, so each list an observable emits goes to the
 * presenter's showCollectList. The private constructor leaves the static create factory, which
 * returns a raw Action1, as the only way to build one.
 */
package com.branolio.xizhi.controler.common;

import java.util.List;

import rx.functions.Action1;

final class ComBasePresenterListAction<M extends List> implements Action1<M> {
    private final ComBasePresenter presenter;

    private ComBasePresenterListAction(ComBasePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ComBasePresenter presenter) {
        return new ComBasePresenterListAction(presenter);
    }

    @Override
    public void call(M list) {
        presenter.showCollectList(list);
    }
}
