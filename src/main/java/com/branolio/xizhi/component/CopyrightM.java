package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.CopyRightVo;

import java.util.List;

import rx.Observable;

/**
 * Model of a company's copyrights.
 */
public class CopyrightM extends XZAbsModel {

    private CompanyParser cache;

    public CopyrightM() {
        cache = CompanyParser.getInstance();
    }

    public static CopyrightM getCopyrightModel() {
        return getInstance(CopyrightM.class);
    }

    /**
     * currentPage and pageSize are forwarded to the API unchanged, with no range check here;
     * errors continue as an empty string into toCopyright.
     */
    public Observable<List<CopyRightVo>> getCopyrightList(String comGuid, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchCopyrightList(comGuid, currentPage, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toCopyright)
                .compose(new ResultTransformer<List<CopyRightVo>>());
    }

    /**
     * Emits a null list instead of an error when filterResult returns null.
     */
    final Observable toCopyright(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseCopyrightList(cacheResult) : null);
    }

}
