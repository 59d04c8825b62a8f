/*
 * Pages through a company's patents. The requested page's reply string is filtered by
 * filterResult, parsed by CompanyParser into PatentVo objects, and then passed through
 * ResultTransformer. getPatentModel returns the model through the inherited getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.PatentVo;

import java.util.List;

import rx.Observable;

/**
 * Model of a company's patents.
 */
public class PatentM extends XZAbsModel {

    private CompanyParser cache;

    public PatentM() {
        cache = CompanyParser.getInstance();
    }

    public static PatentM getPatentModel() {
        return getInstance(PatentM.class);
    }

    /**
     * currentPage and pageSize are forwarded unchanged. Errors are swallowed into an empty string
     * that still goes through toPatent.
     */
    public Observable<List<PatentVo>> getPatentList(String comGuid, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchPatentList(comGuid, currentPage, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toPatent)
                .compose(new ResultTransformer<List<PatentVo>>());
    }

    /**
     * Emits a null list, not an error, when filterResult returns null.
     */
    final Observable toPatent(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parsePatentList(cacheResult) : null);
    }

}
