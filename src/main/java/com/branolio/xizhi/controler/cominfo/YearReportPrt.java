/*
 * Presenter for AnnualReportActivity that loads one company's annual-report list in a single
 * request. All six onCreate and onCreateView overloads cast the view to AnnualReportActivity and
 * forward it to bindActivityWithState or bindActivity, so any other view type throws a
 * ClassCastException. bindActivity fetches the list for comId, lets showList report it to the
 * activity, and then passes the stream to the base data subscriber.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.company.detail.AnnualReportActivity;
import com.branolio.xizhi.component.YearReportM;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.jude.beam.expansion.data.BeamDataActivity;

import java.util.List;

public class YearReportPrt extends ComDataPresenter {

    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        bindActivity((AnnualReportActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        bindActivity((AnnualReportActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull ComBeamDataActivity view) {
        bindActivity((AnnualReportActivity) view);
    }

    @Override
    protected void onCreate(@NonNull ComBeamDataActivity view, Bundle savedState) {
        bindActivityWithState((AnnualReportActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle savedState) {
        bindActivityWithState((AnnualReportActivity) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        bindActivityWithState((AnnualReportActivity) view, savedState);
    }

    protected void bindActivityWithState(@NonNull AnnualReportActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    /**
     * The base view setup runs first, then readIntentExtras, then the request.
     */
    protected void bindActivity(@NonNull AnnualReportActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        // comId is inherited from ComDataPresenter. doOnNext calls showList for each emission
        // before getDataSubscriber receives it.
        YearReportM.getYearReportModel().getYearReportList(comId)
                .doOnNext(this::showList)
                .unsafeSubscribe(getDataSubscriber());
    }

    private void showList(List list) {
        // A null list is reported with code 400 and an explicit null. Any non-null list, including
        // an empty one, is reported with code 200.
        if (list == null) {
            ((AnnualReportActivity) getView()).onDataLoaded(400, null);
        } else {
            ((AnnualReportActivity) getView()).onDataLoaded(200, list);
        }
    }

    /**
     * Hook that bindActivity calls before the request. Its body is empty.
     */
    public void readIntentExtras() {

    }
}
