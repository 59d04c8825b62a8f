/*
 * Loads a company's court announcements for a list activity in pages of 15, using the comId
 * inherited from the list presenter. onCreateView calls readIntentExtras and then onRefresh, so
 * the first page arrives without user action.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CourtAnnounceActivity;
import com.branolio.xizhi.component.CourtNoticeM;
import com.branolio.xizhi.controler.common.ComListPresenter;

public class CourtNoticePrt extends ComListPresenter<CourtAnnounceActivity, Object> {

    private int pageNo;

    @Override
    protected void onCreate(@NonNull CourtAnnounceActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull CourtAnnounceActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        onRefresh();
    }

    public void readIntentExtras(){

    }

    @Override
    public void onRefresh(){
        // Reset so that paging starts over from page 1.
        pageNo = 1;
        CourtNoticeM.getCourtNoticeModel().getCourtNoticeList(comId, pageNo, 15)
                .unsafeSubscribe(getRefreshSubscriber());
    }


    @Override
    public void onLoadMore() {
        // pageNo is bumped first: a refresh loads page 1, then load-more requests 2, 3 and so on.
        CourtNoticeM.getCourtNoticeModel().getCourtNoticeList(comId, ++pageNo, 15)
                .unsafeSubscribe(getMoreSubscriber());
    }
}
