/*
 * Loads a company's change records as a ChangeRecordVo list. The response string is filtered by
 * the inherited filterResult, parsed by CompanyParser, and then passed through ResultTransformer.
 * getChangeRecordModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.ChangeRecordVo;

import java.util.List;

import rx.Observable;

public class ChangeRecordM extends XZAbsModel {

    /**
     * Parser taken from CompanyParser.getInstance; in this class only toChangeRecord uses it.
     */
    private CompanyParser cache;

    public ChangeRecordM() {
        cache = CompanyParser.getInstance();
    }

    public static ChangeRecordM getChangeRecordModel() {
        return getInstance(ChangeRecordM.class);
    }

    /**
     * Request errors become an empty string, so every response, failed or not, ends up in
     * toChangeRecord.
     */
    public Observable<List<ChangeRecordVo>> getChangeRecordList(String comGuid) {
        return ServiceFactory.getApi().fetchChangeRecordList(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toChangeRecord)
                .compose(new ResultTransformer<List<ChangeRecordVo>>());
    }

    /**
     * Emits a null list when filterResult returns null; no error is raised in that case.
     */
    final Observable toChangeRecord(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseChangeRecordList(cacheResult) : null);
    }

}
