/*
 * Pages through a company's court judgements. Each requested page comes back as a string, is
 * filtered by the inherited filterResult, parsed by CompanyParser into CourtJudgeVo objects, and
 * then passed through ResultTransformer. getCourtJudgeModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.CourtJudgeVo;

import java.util.List;

import rx.Observable;

/**
 * Model of a company's court judgements.
 */
public class CourtJudgeM extends XZAbsModel {

    private CompanyParser cache;

    public CourtJudgeM() {
        cache = CompanyParser.getInstance();
    }

    public static CourtJudgeM getCourtJudgeModel() {
        return getInstance(CourtJudgeM.class);
    }

    /**
     * The paging values are passed through without validation. A failed request is turned into an
     * empty string, so toCourtJudge runs for every response.
     */
    public Observable<List<CourtJudgeVo>> getCourtJudgeList(String comGuid, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchCourtJudgeList(comGuid, currentPage, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toCourtJudge)
                .compose(new ResultTransformer<List<CourtJudgeVo>>());
    }

    /**
     * If filterResult returns null, a null list item is emitted and the stream does not fail.
     */
    final Observable toCourtJudge(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseCourtJudgeList(cacheResult) : null);
    }

}
