/*
 * Fetches one company's business-exception list and passes it to the activity. onCreateView starts
 * the model request for the inherited comId, and each emitted list runs through showList, which
 * reports it to the view with a status code, before the base class's data subscriber receives it.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.BusinessExceptionActivity;
import com.branolio.xizhi.component.BusinessExM;
import com.branolio.xizhi.controler.common.ComDataPresenter;

import java.util.List;

public class BusinessExPrt extends ComDataPresenter<BusinessExceptionActivity, List> {

    @Override
    protected void onCreate(@NonNull BusinessExceptionActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BusinessExceptionActivity view) {
        super.onCreateView(view);
        readIntentExtras();

        BusinessExM.getBusinessExModel().getBusinessExList(comId)
                .doOnNext(this::showList)
                .unsafeSubscribe(getDataSubscriber());
    }

    /**
     * =====================================回调响应=================================================
     */
    void showList(List vo){
        // Null is reported as status 400; any other list, an empty one included, is reported as
        // 200.
        if(vo == null) {
            getView().onDataLoaded(400, vo);
        } else {
            getView().onDataLoaded(200, vo);
        }
    }

    public void readIntentExtras(){

    }
}
