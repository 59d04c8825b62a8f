/*
 * Loads the SaleRecordVo list for one company GUID. The raw reply string is filtered by the
 * inherited filterResult, CompanyParser parses it, and ResultTransformer is composed on last. The
 * steps are written as anonymous Func1 classes but behave the same as the lambda chains in the
 * sibling models. getSaleRecordModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.SaleRecordVo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model of a company's sale records.
 */
public class SaleRecordM extends XZAbsModel {

    private CompanyParser cache;

    public SaleRecordM() {
        cache = CompanyParser.getInstance();
    }

    public static SaleRecordM getSaleRecordModel() {
        return getInstance(SaleRecordM.class);
    }

    /**
     * One request per call, without paging. Failures and successes both reach toSaleRecord,
     * because the error handler below substitutes an empty string.
     */
    public Observable<List<SaleRecordVo>> getSaleRecordList(String comGuid) {
        return ServiceFactory.getApi().fetchSaleRecordList(comGuid)
                .onErrorReturn(new Func1<Throwable, String>() {
                    // Turns a request error into one empty-string item, which ends the error path
                    // and lets flatMap run as usual.
                    @Override
                    public String call(Throwable t) {
                        // a failed request yields an empty response
                        return "";
                    }
                })
                .flatMap(new Func1<String, Observable<List<SaleRecordVo>>>() {
                    // Delegates to toSaleRecord, which emits exactly one item: either the parsed
                    // list or null.
                    @Override
                    public Observable<List<SaleRecordVo>> call(String s) {
                        return toSaleRecord(s);
                    }
                })
                .compose(new ResultTransformer<List<SaleRecordVo>>());
    }

    /**
     * A null from filterResult produces a null list item instead of an error, so subscribers must
     * check for it.
     */
    final Observable toSaleRecord(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseSaleRecordList(cacheResult) : null);
    }

}
