/*
 * Adapts a ComDataPresenter to an RxJava Action1, so each list an observable emits goes to the
 * presenter's showCollectList. The private constructor leaves the static create factory, which
 * returns a raw Action1, as the only way to build one.
 */
package com.branolio.xizhi.controler.common;

import java.util.List;

import rx.functions.Action1;

final class ComDataPresenterListAction<M extends List> implements Action1<M> {
    private final ComDataPresenter presenter;

    private ComDataPresenterListAction(ComDataPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ComDataPresenter presenter) {
        return new ComDataPresenterListAction(presenter);
    }

    @Override
    public void call(M list) {
        presenter.showCollectList(list);
    }
}
