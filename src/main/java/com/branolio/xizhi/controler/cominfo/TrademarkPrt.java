/*
 * Presenter for TrademarkActivity that pages through one company's trademarks, pageSize items per
 * request. The lifecycle overloads cast the view to TrademarkActivity and forward it to
 * bindActivityWithState or bindActivity, and bindActivity loads page 1 through onRefresh. Each
 * response passes through a flatMap that replaces a null list with an empty ArrayList before the
 * base refresh or load-more subscriber sees it. onRefresh and onLoadMore share pageIndex.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.basepage.ComBeamListActivity;
import com.branolio.xizhi.company.detail.TrademarkActivity;
import com.branolio.xizhi.component.TrademarkM;
import com.branolio.xizhi.controler.common.ComListPresenter;
import com.jude.beam.expansion.list.BeamListActivity;

import java.util.ArrayList;

import rx.Observable;

public class TrademarkPrt extends ComListPresenter {

    @Override
    protected void onCreateView(@NonNull BeamListActivity view) {
        bindActivity((TrademarkActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        bindActivity((TrademarkActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull ComBeamListActivity view) {
        bindActivity((TrademarkActivity) view);
    }

    @Override
    protected void onCreate(@NonNull ComBeamListActivity view, Bundle savedState) {
        bindActivityWithState((TrademarkActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        bindActivityWithState((TrademarkActivity) view, savedState);
    }

    protected void bindActivityWithState(@NonNull TrademarkActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    /**
     * The base setup runs before onRefresh, so the inherited subscribers and comId are in place
     * for the first request.
     */
    protected void bindActivity(@NonNull TrademarkActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        onRefresh();
    }

    public void readIntentExtras() {}

    //region list
    private int pageIndex;
    /**
     * The page size sent with every request, 15.
     */
    private final int pageSize = 15;

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The flatMap turns a null emission into an empty list, so the refresh subscriber always
        // receives a non-null list. A non-null list passes through unchanged.
        TrademarkM.getTrademarkModel().getTrademarkList(comId, pageIndex, pageSize)
                .flatMap(list -> Observable.just(list == null ? new ArrayList<>(0) : list))
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // The base onLoadMore runs before this class issues its own request for the next page.
        super.onLoadMore();
        // Pre-increment: after refresh sets page 1, this call requests page 2, and the following
        // call requests page 3. The counter advances even if the call fails.
        TrademarkM.getTrademarkModel().getTrademarkList(comId, ++pageIndex, pageSize)
                .flatMap(list -> Observable.just(list == null ? new ArrayList<>(0) : list))
                .unsafeSubscribe(getMoreSubscriber());
    }
    //endregion
}
