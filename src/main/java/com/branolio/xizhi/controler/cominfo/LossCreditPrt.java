/*
 * Presenter for DiscreditInfoActivity that loads one company's loss-of-credit list in a single
 * request. Every onCreate and onCreateView overload casts its view to DiscreditInfoActivity and
 * forwards it to bindActivityWithState or bindActivity, so binding any other view type throws a
 * ClassCastException. bindActivity fetches the list for comId, reports the result to the activity
 * through showList and then hands the stream to the base class's data subscriber.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.company.detail.DiscreditInfoActivity;
import com.branolio.xizhi.component.LossCreditM;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.jude.beam.expansion.data.BeamDataActivity;

import java.util.List;

public class LossCreditPrt extends ComDataPresenter {

    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        bindActivity((DiscreditInfoActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        bindActivity((DiscreditInfoActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull ComBeamDataActivity view) {
        bindActivity((DiscreditInfoActivity) view);
    }

    @Override
    protected void onCreate(@NonNull ComBeamDataActivity view, Bundle savedState) {
        bindActivityWithState((DiscreditInfoActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle savedState) {
        bindActivityWithState((DiscreditInfoActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        bindActivityWithState((DiscreditInfoActivity) view, savedState);
    }

    protected void bindActivityWithState(@NonNull DiscreditInfoActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    /**
     * Runs the base view setup first, then readIntentExtras, then the request.
     */
    protected void bindActivity(@NonNull DiscreditInfoActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        // comId is inherited from ComDataPresenter and is not set by this class. doOnNext runs
        // showList on each emission before getDataSubscriber receives it.
        LossCreditM.getLossCreditModel().getLossCreditList(comId)
                .doOnNext(this::showList)
                .unsafeSubscribe(getDataSubscriber());
    }

    private void showList(List list) {
        // A null list reaches the activity with code 400. Any non-null list, including an empty
        // one, gets code 200.
        if (list == null) {
            ((DiscreditInfoActivity) getView()).onDataLoaded(400, list);
        } else {
            ((DiscreditInfoActivity) getView()).onDataLoaded(200, list);
        }
    }

    /**
     * Hook called by bindActivity just before the request. Its body is empty.
     */
    public void readIntentExtras() {

    }
}
