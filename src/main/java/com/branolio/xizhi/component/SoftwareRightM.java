/*
 * Pages through a company's software rights. The reply string for the requested page is filtered
 * by filterResult, parsed by CompanyParser into SoftwareRightVo objects, and then passed through
 * ResultTransformer. getSoftwareRightModel returns the model through the inherited getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.SoftwareRightVo;

import java.util.List;

import rx.Observable;

/**
 * Model of a company's software rights.
 */
public class SoftwareRightM extends XZAbsModel {

    private CompanyParser cache;

    public SoftwareRightM() {
        cache = CompanyParser.getInstance();
    }

    public static SoftwareRightM getSoftwareRightModel() {
        return getInstance(SoftwareRightM.class);
    }

    /**
     * currentPage and pageSize are forwarded without checks. A request error becomes an empty
     * string, so toSoftwareRight runs for every reply.
     */
    public Observable<List<SoftwareRightVo>> getSoftwareRightList(String comGuid, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchSoftwareRightList(comGuid, currentPage, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toSoftwareRight)
                .compose(new ResultTransformer<List<SoftwareRightVo>>());
    }

    /**
     * When filterResult returns null, a null list item is emitted and the stream does not fail.
     */
    final Observable toSoftwareRight(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseSoftwareRightList(cacheResult) : null);
    }

}
