/*
 * Loads the BusinessExVo list for one company GUID. The API call's raw string goes through the
 * inherited filterResult, CompanyParser parses whatever is left, and ResultTransformer is composed
 * onto the end of the chain. Callers reach the model through getBusinessExModel.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.BusinessExVo;

import java.util.List;

import rx.Observable;

public class BusinessExM extends XZAbsModel {

    private CompanyParser cache;

    public BusinessExM() {
        cache = CompanyParser.getInstance();
    }

    public static BusinessExM getBusinessExModel() {
        return getInstance(BusinessExM.class);
    }

    /**
     * A failed request does not reach onError here; it continues as an empty string into
     * toBusinessEx, so failures and empty replies both go through the filter step.
     */
    public Observable<List<BusinessExVo>> getBusinessExList(String comGuid) {
        return ServiceFactory.getApi().fetchBusinessExList(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toBusinessEx)
                .compose(new ResultTransformer<List<BusinessExVo>>());
    }

    /**
     * When filterResult returns null, the stream emits a null list instead of failing, so
     * subscribers must check for null.
     */
    final Observable toBusinessEx(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseBusinessExList(cacheResult) : null);
    }
}
