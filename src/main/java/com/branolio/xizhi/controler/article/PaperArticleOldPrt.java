/*
 * Lists older papers on PaperPreAct, fifteen per page. Creating the view triggers a refresh from
 * page 1, and each load-more asks for the next page through the list subscribers that the Beam
 * base presenter provides. Picking a paper returns its time to the caller as "oldArticleTime" with
 * RESULT_OK; cancelling returns RESULT_CANCELED.
 */
package com.branolio.xizhi.controler.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.component.article.ArticleListM;
import com.branolio.xizhi.paper.PaperPreAct;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

public class PaperArticleOldPrt extends BeamListActivityPresenter {
    private final int pageSize = 15;
    private int pageIndex;


    @Override
    protected void onCreate(@NonNull Object o, Bundle savedState) {
        initPresenter((PaperPreAct) o, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamListActivity view) {
        initView((PaperPreAct) view);
    }

    @Override
    protected void onCreateView(@NonNull Object o) {
        initView((PaperPreAct) o);
    }


    protected void initPresenter(@NonNull PaperPreAct act, Bundle savedState) {
        super.onCreate(act, savedState);
    }

    protected void initView(@NonNull PaperPreAct act) {
        super.onCreateView(act);
        onRefresh();
    }


    public void returnArticleTime(int articleTime) {
        Intent intent = new Intent();
        // ArticleListPrt reads this extra on request code 1 and reloads that paper.
        intent.putExtra("oldArticleTime", articleTime);
        ((PaperPreAct) getView()).setResult(Activity.RESULT_OK, intent);
        ((PaperPreAct) getView()).finish();
    }

    public void cancelSelection() {
        ((PaperPreAct) getView()).setResult(Activity.RESULT_CANCELED);
        ((PaperPreAct) getView()).finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so a later onLoadMore asks for page 2.
        pageIndex = 1;
        ArticleListM.obtain().getPaperArticleOldList(pageIndex, pageSize).unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so pages continue from the last refresh or load.
        pageIndex += 1;
        ArticleListM.obtain().getPaperArticleOldList(pageIndex, pageSize).unsafeSubscribe(getMoreSubscriber());
    }
}
