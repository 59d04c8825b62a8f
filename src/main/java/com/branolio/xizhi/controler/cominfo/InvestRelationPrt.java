/*
 * Loads a company's investment relations for the relation activity and lets the user move on from
 * them. The relation data for the inherited comId is requested once the view is created and
 * reported through showRelation, while openSearch and openCompany start new screens for a given
 * name or company id.
 */
package com.branolio.xizhi.controler.cominfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.detail.InvestmentRelationActivity;
import com.branolio.xizhi.company.search.SearchResultAct;
import com.branolio.xizhi.component.InvestRelationM;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.branolio.xizhi.vo.InvestRelationVo;

public class InvestRelationPrt extends ComDataPresenter<InvestmentRelationActivity, InvestRelationVo> {

    @Override
    protected void onCreate(@NonNull InvestmentRelationActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull InvestmentRelationActivity view) {
        super.onCreateView(view);
        readIntentExtras();

        InvestRelationM.getInvestRelationModel().getInvestRelation(comId)
                .doOnNext(this::showRelation)
                .unsafeSubscribe(getDataSubscriber());
    }

    /**
     * =====================================回调响应=================================================
     */
    void showRelation(InvestRelationVo vo){
        // No relation data is reported as 400 with a null value.
        if(vo == null) {
            getView().onDataLoaded(400, (InvestRelationVo) null);
        } else {
            getView().onDataLoaded(200, vo);
        }
    }

    public void readIntentExtras(){

    }

    public void openSearch(String name, int type){
        Intent intent = new Intent(getView(), SearchResultAct.class);
        intent.putExtra("keyword", name);
        // The name and type travel as the "keyword" and "scope" extras.
        intent.putExtra("scope", type);
        startActivity(intent);
    }

    public void openCompany(String comId){
        Intent intent = new Intent(getView(), CompanyInfoActivity.class);
        // The parameter shadows the inherited comId field, so the caller's id is sent, not this
        // page's own comId.
        intent.putExtra("comid", comId);
        startActivity(intent);
    }
}
