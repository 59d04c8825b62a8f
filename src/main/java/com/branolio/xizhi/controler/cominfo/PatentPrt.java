/*
 * Presenter for PatentActivity that pages through one company's patents, 15 per request. The
 * lifecycle overloads cast the view to PatentActivity and forward it to bindActivityWithState or
 * bindActivity, and bindActivity starts page 1 through onRefresh. onRefresh and onLoadMore share
 * pageIndex, so each load-more asks for the page after the last one requested. Refresh results go
 * to the base refresh subscriber and load-more results go to the more subscriber.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.basepage.ComBeamListActivity;
import com.branolio.xizhi.company.detail.PatentActivity;
import com.branolio.xizhi.component.PatentM;
import com.branolio.xizhi.controler.common.ComListPresenter;
import com.jude.beam.expansion.list.BeamListActivity;

public class PatentPrt extends ComListPresenter {

    @Override
    protected void onCreateView(@NonNull BeamListActivity view) {
        bindActivity((PatentActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        bindActivity((PatentActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull ComBeamListActivity view) {
        bindActivity((PatentActivity) view);
    }

    @Override
    protected void onCreate(@NonNull ComBeamListActivity view, Bundle savedState) {
        bindActivityWithState((PatentActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        bindActivityWithState((PatentActivity) (view), savedState);
    }

    protected void bindActivityWithState(@NonNull PatentActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    /**
     * The base setup runs before the first request, so the subscribers from ComListPresenter exist
     * when onRefresh uses them.
     */
    protected void bindActivity(@NonNull PatentActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        onRefresh();
    }

    public void readIntentExtras() {

    }

    /**
     * The 1-based page of the most recent request. onRefresh resets it and onLoadMore advances it.
     */
    private int pageIndex;

    @Override
    public void onRefresh() {
        pageIndex = 1;
        PatentM.getPatentModel().getPatentList(comId, pageIndex, 15)
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after a refresh sets page 1, the first load-more requests page 2 and the
        // next requests page 3. The counter advances even if a request fails.
        PatentM.getPatentModel().getPatentList(comId, ++pageIndex, 15)
                .unsafeSubscribe(getMoreSubscriber());
    }
}
