/*
 * Wraps a presenter as an RxJava Action1 that passes each emitted item, cast to a List, to
 * showList; an item that is not a List throws ClassCastException.
 */
package com.branolio.xizhi.controler.article;

import java.util.List;

import rx.functions.Action1;

final class ArticleListArticlesLoadAction implements Action1 {

    private final ArticleListPrt presenter;

    private ArticleListArticlesLoadAction(ArticleListPrt prt) {
        presenter = prt;
    }

    public static Action1 create(ArticleListPrt prt) {
        return new ArticleListArticlesLoadAction(prt);
    }

    @Override
    public void call(Object data) {
        presenter.showList((List) data);
    }
}
