/*
 * Wraps a presenter as an RxJava Action1 that casts each emitted item to a List and passes it to
 * showSearchResults; instances come only from create.
 */
package com.branolio.xizhi.controler.article;

import java.util.List;

import rx.functions.Action1;

final class ArticleListArticlesAction implements Action1 {

    private final ArticleListPrt presenter;

    private ArticleListArticlesAction(ArticleListPrt prt) {
        presenter = prt;
    }

    public static Action1 create(ArticleListPrt prt) {
        return new ArticleListArticlesAction(prt);
    }

    @Override
    public void call(Object data) {
        presenter.showSearchResults((List) data);
    }
}
