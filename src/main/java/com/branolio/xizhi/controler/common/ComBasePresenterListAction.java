package com.branolio.xizhi.controler.common;

import java.util.List;

import rx.functions.Action1;

final class ComBasePresenterListAction<M extends List> implements Action1<M> {
    private final ComBasePresenter presernter;

    private ComBasePresenterListAction(ComBasePresenter presernter) {
        this.presernter = presernter;
    }

    public static Action1 create(ComBasePresenter presernter) {
        return new ComBasePresenterListAction(presernter);
    }

    @Override
    public void call(M list) {
        presernter.showCollectList(list);
    }
}
