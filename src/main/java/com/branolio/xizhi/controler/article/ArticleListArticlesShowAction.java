/*
 * Wraps a presenter as an RxJava Action1 that passes each emitted item, cast to a List, to
 * showRollArticles; an item that is not a List throws ClassCastException.
 */
package com.branolio.xizhi.controler.article;

import java.util.List;

import rx.functions.Action1;

final class ArticleListArticlesShowAction implements Action1 {

    private final ArticleListPrt presenter;

    private ArticleListArticlesShowAction(ArticleListPrt prt) {
        presenter = prt;
    }

    public static Action1 create(ArticleListPrt prt) {
        return new ArticleListArticlesShowAction(prt);
    }

    @Override
    public void call(Object data) {
        presenter.showRollArticles((List) data);
    }
}
