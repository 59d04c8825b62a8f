/*
 * Loads a single InvestRelationVo for a company GUID. The response string goes through the
 * inherited filterResult, CompanyParser parses the result, and ResultTransformer is composed on
 * last. getInvestRelationModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.InvestRelationVo;

import rx.Observable;

/**
 * Model of a company's investment relations.
 */
public class InvestRelationM extends XZAbsModel {

    private CompanyParser cache;

    public InvestRelationM() {
        cache = CompanyParser.getInstance();
    }

    public static InvestRelationM getInvestRelationModel() {
        return getInstance(InvestRelationM.class);
    }

    /**
     * Request errors are replaced by an empty string, so toInvestRelation always runs and the
     * chain does not end in onError from the network call.
     */
    public Observable<InvestRelationVo> getInvestRelation(String comGuid) {
        return ServiceFactory.getApi().fetchInvestRelation(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toInvestRelation)
                .compose(new ResultTransformer<InvestRelationVo>());
    }

    /**
     * Emits a null InvestRelationVo when filterResult returns null; subscribers must handle that
     * case.
     */
    final Observable toInvestRelation(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseInvestRelation(cacheResult) : null);
    }

}
