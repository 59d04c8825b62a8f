/*
 * Loads the LossCreditVo list for one company GUID without paging. The raw reply passes through
 * filterResult, CompanyParser parses it, and ResultTransformer finishes the chain.
 * getLossCreditModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.LossCreditVo;

import java.util.List;

import rx.Observable;

public class LossCreditM extends XZAbsModel {

    private CompanyParser cache;

    public LossCreditM() {
        cache = CompanyParser.getInstance();
    }

    public static LossCreditM getLossCreditModel() {
        return getInstance(LossCreditM.class);
    }

    /**
     * A request failure becomes an empty string, so toLossCredit runs for failed and successful
     * calls alike.
     */
    public Observable<List<LossCreditVo>> getLossCreditList(String comGuid) {
        return ServiceFactory.getApi().fetchLossCreditList(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toLossCredit)
                .compose(new ResultTransformer<List<LossCreditVo>>());
    }

    /**
     * If filterResult returns null, a null list is emitted instead of an error.
     */
    final Observable toLossCredit(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseLossCreditList(cacheResult) : null);
    }

}
