/*
 * Wraps a presenter as an RxJava Action1 that casts each emitted item to SpecifiedPaperArticleVo
 * and passes it to showPaperArticleLatest; any other item type throws ClassCastException.
 */
package com.branolio.xizhi.controler.article;

import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;

import rx.functions.Action1;

final class ArticleListShowPaperAction implements Action1 {

    private final ArticleListPrt presenter;

    private ArticleListShowPaperAction(ArticleListPrt prt) {
        presenter = prt;
    }

    public static Action1 create(ArticleListPrt prt) {
        return new ArticleListShowPaperAction(prt);
    }

    @Override
    public void call(Object data) {
        presenter.showPaperArticleLatest((SpecifiedPaperArticleVo) data);
    }
}
