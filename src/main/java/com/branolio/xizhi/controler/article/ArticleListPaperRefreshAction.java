/*
 * Wraps a presenter as an RxJava Action1 that casts each emitted item to SpecifiedPaperArticleVo
 * and passes it to showPaperArticle; instances come only from create, because the constructor is
 * private.
 */
package com.branolio.xizhi.controler.article;

import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;

import rx.functions.Action1;

final class ArticleListPaperRefreshAction implements Action1 {

    private final ArticleListPrt presenter;

    private ArticleListPaperRefreshAction(ArticleListPrt prt) {
        presenter = prt;
    }

    public static Action1 create(ArticleListPrt prt) {
        return new ArticleListPaperRefreshAction(prt);
    }

    @Override
    public void call(Object data) {
        presenter.showPaperArticle((SpecifiedPaperArticleVo) data);
    }
}
