/*
 * Fetches one company's business record and passes it to the archive activity. onCreateView calls
 * readIntentExtras and then requests the record for the inherited comId; showRecord sees each
 * emitted value before the base class's data subscriber does.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.BusinessArchiveActivity;
import com.branolio.xizhi.component.BusinessRecordM;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.branolio.xizhi.vo.BusinessRecordVo;

public class BusinessRecordPrt extends ComDataPresenter<BusinessArchiveActivity, BusinessRecordVo> {

    @Override
    protected void onCreate(@NonNull BusinessArchiveActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BusinessArchiveActivity view) {
        super.onCreateView(view);
        readIntentExtras();

        BusinessRecordM.getBusinessRecordModel().getBusinessRecord(comId)
                .doOnNext(this::showRecord)
                .unsafeSubscribe(getDataSubscriber());
    }

    /**
     * =====================================回调响应=================================================
     */
    void showRecord(BusinessRecordVo vo){
        // A missing record is reported as status 400 with a null value, and a present one as 200
        // together with the record.
        if(vo == null) {
            getView().onDataLoaded(400, (BusinessRecordVo) null);
        } else {
            getView().onDataLoaded(200, vo);
        }
    }

    public void readIntentExtras(){

    }
}
