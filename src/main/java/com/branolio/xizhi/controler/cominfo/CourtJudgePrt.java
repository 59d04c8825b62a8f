/*
 * Loads a company's court judgements page by page, 15 per page, for a list activity. The first
 * refresh runs when the view is created, after readIntentExtras, and uses the comId inherited from
 * the list presenter.
 */
package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CourtJudgementActivity;
import com.branolio.xizhi.component.CourtJudgeM;
import com.branolio.xizhi.controler.common.ComListPresenter;

public class CourtJudgePrt extends ComListPresenter<CourtJudgementActivity, Object> {

    private int pageNo;

    @Override
    protected void onCreate(@NonNull CourtJudgementActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull CourtJudgementActivity view) {
        super.onCreateView(view);
        readIntentExtras();
        // 刷新一下
        onRefresh();
    }

    public void readIntentExtras(){

    }

    @Override
    public void onRefresh(){
        // A refresh always restarts at page 1, whatever was loaded before.
        pageNo = 1;
        CourtJudgeM.getCourtJudgeModel().getCourtJudgeList(comId, pageNo, 15)
                .unsafeSubscribe(getRefreshSubscriber());
    }


    @Override
    public void onLoadMore() {
        // Pre-increment, so the first load-more after a refresh requests page 2.
        CourtJudgeM.getCourtJudgeModel().getCourtJudgeList(comId, ++pageNo, 15)
                .unsafeSubscribe(getMoreSubscriber());
    }
}
