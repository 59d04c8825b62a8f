/*
 * Pages through a company's court notices. The reply string for the requested page is filtered by
 * filterResult, parsed by CompanyParser into CourtNoticeVo objects, and then run through
 * ResultTransformer. getCourtNoticeModel returns the model through the inherited getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.CourtNoticeVo;

import java.util.List;

import rx.Observable;

/**
 * Model of a company's court notices.
 */
public class CourtNoticeM extends XZAbsModel {

    private CompanyParser cache;

    public CourtNoticeM() {
        cache = CompanyParser.getInstance();
    }

    public static CourtNoticeM getCourtNoticeModel() {
        return getInstance(CourtNoticeM.class);
    }

    /**
     * currentPage and pageSize go to the API unchanged. A request error is replaced by an empty
     * string, so onError is not raised by the call itself.
     */
    public Observable<List<CourtNoticeVo>> getCourtNoticeList(String comGuid, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchCourtNoticeList(comGuid, currentPage, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toCourtNotice)
                .compose(new ResultTransformer<List<CourtNoticeVo>>());
    }

    /**
     * Emits null rather than an error when filterResult returns null, so subscribers must check
     * the list before using it.
     */
    final Observable toCourtNotice(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseCourtNoticeList(cacheResult) : null);
    }

}
