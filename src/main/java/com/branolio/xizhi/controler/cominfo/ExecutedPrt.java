/*
 * Fetches the list of executed persons tied to one company for its activity. onCreateView requests
 * it for the inherited comId; showList sees each emitted list and tells the view its status before
 * the base class's data subscriber receives the same value.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.PersonExecutedActivity;
import com.branolio.xizhi.component.ExecutedM;
import com.branolio.xizhi.controler.common.ComDataPresenter;

import java.util.List;

public class ExecutedPrt extends ComDataPresenter<PersonExecutedActivity, List> {

    @Override
    protected void onCreate(@NonNull PersonExecutedActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull PersonExecutedActivity view) {
        super.onCreateView(view);
        readIntentExtras();

        ExecutedM.getExecutedModel().getExecutedList(comId)
                .doOnNext(this::showList)
                .unsafeSubscribe(getDataSubscriber());
    }

    /**
     * =====================================回调响应=================================================
     */
    void showList(List vo){
        // Null gives status 400; any non-null list, even an empty one, gives 200.
        if(vo == null) {
            getView().onDataLoaded(400, vo);
        } else {
            getView().onDataLoaded(200, vo);
        }
    }

    public void readIntentExtras(){

    }
}
