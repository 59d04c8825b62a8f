/*
 * Offers two ways to load a company's basic data. The first is an RxJava chain that filters the
 * response with filterResult, parses it into a CompanyInfoVo and applies ResultTransformer. The
 * second is a Retrofit callback request that hands the unparsed string straight to the caller.
 * getComInfoModel returns the model through the inherited getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.CompanyInfoVo;

import retrofit.Callback;

import rx.Observable;

/**
 * Model of a company's basic data.
 */
public class ComInfoM extends XZAbsModel {

    private CompanyParser cache;

    public ComInfoM() {
        cache = CompanyParser.getInstance();
    }

    public static ComInfoM getComInfoModel() {
        return getInstance(ComInfoM.class);
    }

    /**
     * A request error continues as an empty string into toCompanyInfo rather than ending the
     * stream with onError.
     */
    public Observable<CompanyInfoVo> getCompanyInfo(String comGuid) {
        return ServiceFactory.getApi().fetchCompanyInfo(comGuid)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toCompanyInfo)
                .compose(new ResultTransformer<CompanyInfoVo>());
    }

    /**
     * A null from filterResult produces a null CompanyInfoVo item, which subscribers must handle.
     */
    final Observable toCompanyInfo(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseCompanyInfo(cacheResult) : null);
    }

    /**
     * Skips filterResult and CompanyParser entirely, so the callback receives the raw String and
     * does its own filtering and parsing.
     */
    public void requestCompanyInfo(String id, Callback<String> cb) {
        ServiceFactory.getApi().enqueueCompanyInfo(id, cb);
    }

}
