/*
 * Presenter for JusticeAuctionActivity that loads one company's sale-record list in a single
 * request. All six onCreate and onCreateView overloads cast the view to JusticeAuctionActivity and
 * forward it to bindActivityWithState or bindActivity, so any other view type throws a
 * ClassCastException. bindActivity fetches the list for comId, lets showList report it to the
 * activity, and then passes the stream on to the base data subscriber.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.company.detail.JusticeAuctionActivity;
import com.branolio.xizhi.component.SaleRecordM;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.jude.beam.expansion.data.BeamDataActivity;

import java.util.List;

public class SaleRecordPrt extends ComDataPresenter {

    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        bindActivity((JusticeAuctionActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        bindActivity((JusticeAuctionActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull ComBeamDataActivity view) {
        bindActivity((JusticeAuctionActivity) view);
    }

    @Override
    protected void onCreate(@NonNull ComBeamDataActivity view, Bundle savedState) {
        bindActivityWithState((JusticeAuctionActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle savedState) {
        bindActivityWithState((JusticeAuctionActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        bindActivityWithState((JusticeAuctionActivity) view, savedState);
    }

    protected void bindActivityWithState(@NonNull JusticeAuctionActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    /**
     * The base view setup runs first, then readIntentExtras, then the request.
     */
    protected void bindActivity(@NonNull JusticeAuctionActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        // comId is inherited from ComDataPresenter. doOnNext calls showList on each emission
        // before the data subscriber gets it.
        SaleRecordM.getSaleRecordModel().getSaleRecordList(comId)
                .doOnNext(this::showList)
                .unsafeSubscribe(getDataSubscriber());
    }

    private void showList(List list) {
        // A null list is reported with code 400. Any non-null list, even an empty one, is reported
        // with code 200.
        if (list == null) {
            ((JusticeAuctionActivity) getView()).onDataLoaded(400, list);
        } else {
            ((JusticeAuctionActivity) getView()).onDataLoaded(200, list);
        }
    }

    /**
     * Hook with an empty body that bindActivity calls before the request.
     */
    public void readIntentExtras() {

    }
}
