/*
 * Loads the YearReportVo list for one company GUID without paging. The response string passes
 * through filterResult, CompanyParser parses it, and ResultTransformer is applied last.
 * getYearReportModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.YearReportVo;

import java.util.List;

import rx.Observable;

public class YearReportM extends XZAbsModel {

    private CompanyParser cache;

    public YearReportM() {
        cache = CompanyParser.getInstance();
    }

    public static YearReportM getYearReportModel() {
        return getInstance(YearReportM.class);
    }

    /**
     * A request error is replaced by an empty string, so toYearReport runs for both failed and
     * successful calls.
     */
    public Observable<List<YearReportVo>> getYearReportList(String comGuid) {
        return ServiceFactory.getApi().fetchYearReportList(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toYearReport)
                .compose(new ResultTransformer<List<YearReportVo>>());
    }

    /**
     * A null from filterResult is emitted as a null list rather than as an error.
     */
    final Observable toYearReport(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseYearReportList(cacheResult) : null);
    }

}
