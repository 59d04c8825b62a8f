/*
 * Loads the ExecutedVo list for one company GUID in a single request without paging. The raw reply
 * is filtered by filterResult, parsed by CompanyParser, and then composed with ResultTransformer.
 * getExecutedModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.ExecutedVo;

import java.util.List;

import rx.Observable;

/**
 * Model of a company's executed records.
 */
public class ExecutedM extends XZAbsModel {

    private CompanyParser cache;

    public ExecutedM() {
        cache = CompanyParser.getInstance();
    }

    public static ExecutedM getExecutedModel() {
        return getInstance(ExecutedM.class);
    }

    /**
     * A failed request continues as an empty string into toExecuted, so failures and real replies
     * follow the same path.
     */
    public Observable<List<ExecutedVo>> getExecutedList(String comGuid) {
        return ServiceFactory.getApi().fetchExecutedList(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toExecuted)
                .compose(new ResultTransformer<List<ExecutedVo>>());
    }

    /**
     * When filterResult returns null, a null list is emitted instead of an error.
     */
    final Observable toExecuted(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseExecutedList(cacheResult) : null);
    }

}
