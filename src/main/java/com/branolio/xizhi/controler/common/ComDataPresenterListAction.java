package com.branolio.xizhi.controler.common;

import java.util.List;

import rx.functions.Action1;

final class ComDataPresenterListAction<M extends List> implements Action1<M> {
    private final ComDataPresenter presernter;

    private ComDataPresenterListAction(ComDataPresenter presernter) {
        this.presernter = presernter;
    }

    public static Action1 create(ComDataPresenter presernter) {
        return new ComDataPresenterListAction(presernter);
    }

    @Override
    public void call(M list) {
        presernter.showCollectList(list);
    }
}
