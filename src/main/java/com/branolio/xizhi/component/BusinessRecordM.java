/*
 * Fetches a single business record for a company GUID and turns it into a BusinessRecordVo. The
 * raw string passes through filterResult, CompanyParser parses what remains, and ResultTransformer
 * is applied last. getBusinessRecordModel hands out the model through the inherited getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.BusinessRecordVo;

import rx.Observable;

public class BusinessRecordM extends XZAbsModel {

    private CompanyParser cache;

    public BusinessRecordM() {
        cache = CompanyParser.getInstance();
    }

    public static BusinessRecordM getBusinessRecordModel() {
        return getInstance(BusinessRecordM.class);
    }

    /**
     * Emits one value per response. A network error is turned into an empty string that still runs
     * through toBusinessRecord, so onError is not raised from the request.
     */
    public Observable<BusinessRecordVo> getBusinessRecord(String comGuid) {
        return ServiceFactory.getApi().fetchBusinessRecord(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toBusinessRecord)
                .compose(new ResultTransformer<BusinessRecordVo>());
    }

    /**
     * If filterResult yields null, a null record is emitted rather than an error, so subscribers
     * need a null check.
     */
    final Observable toBusinessRecord(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseBusinessRecord(cacheResult) : null);
    }

}
