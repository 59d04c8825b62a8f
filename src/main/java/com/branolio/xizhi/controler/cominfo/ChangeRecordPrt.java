/*
 * Fetches one company's list of change records for the change-record activity. The request for the
 * inherited comId starts once the view is created, and each emitted list goes through showList,
 * which sets the status the view gets, and then to the base class's data subscriber.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.ChangeRecordActivity;
import com.branolio.xizhi.component.ChangeRecordM;
import com.branolio.xizhi.controler.common.ComDataPresenter;

import java.util.List;

public class ChangeRecordPrt extends ComDataPresenter<ChangeRecordActivity, List> {

    @Override
    protected void onCreate(@NonNull ChangeRecordActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull ChangeRecordActivity view) {
        super.onCreateView(view);
        readIntentExtras();

        ChangeRecordM.getChangeRecordModel().getChangeRecordList(comId)
                .doOnNext(this::showList)
                .unsafeSubscribe(getDataSubscriber());
    }

    /**
     * =====================================回调响应=================================================
     */
    void showList(List vo){
        // Only null maps to status 400; an empty list still reports 200.
        if(vo == null) {
            getView().onDataLoaded(400, vo);
        } else {
            getView().onDataLoaded(200, vo);
        }
    }

    public void readIntentExtras(){

    }
}
