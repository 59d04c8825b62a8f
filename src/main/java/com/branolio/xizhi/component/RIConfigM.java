/*
 * Fetches two kinds of configuration keyed by an int position: region data parsed into
 * RegionMapConfig and industry data parsed into IndustryMapConfig. Both chains follow the same
 * order. The raw API string is filtered by the inherited filterResult, CompanyParser parses what
 * remains, and ResultTransformer is applied last. The two requests share only the parser and the
 * filter step, so either can be called without the other. getRIConfigModel returns the model
 * through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.model.IndustryMapConfig;
import com.branolio.xizhi.component.model.RegionMapConfig;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;

import rx.Observable;

/**
 * Model of the region and industry configuration.
 */
public class RIConfigM extends XZAbsModel {

    private CompanyParser cache;

    public RIConfigM() {
        cache = CompanyParser.getInstance();
    }

    public static RIConfigM getRIConfigModel() {
        return getInstance(RIConfigM.class);
    }

    /**
     * position is passed straight to the region request; a failed call continues as an empty
     * string into toRegionResult.
     */
    public Observable<RegionMapConfig> getRegionResult(int position) {
        return ServiceFactory.getApi().fetchRegionResult(position)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toRegionResult)
                .compose(new ResultTransformer<RegionMapConfig>());
    }

    /**
     * A null from filterResult is emitted as a null RegionMapConfig rather than as an error.
     */
    final Observable toRegionResult(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseRegionResult(cacheResult) : null);
    }

    /**
     * Works like getRegionResult: a request error is replaced by an empty string, which still runs
     * through toIndustryMap and filterResult before anything is parsed.
     */
    public Observable<IndustryMapConfig> getIndustryMap(int position) {
        return ServiceFactory.getApi().fetchIndustryMap(position)
                .onErrorReturn(throwable -> "")
                .flatMap(this::toIndustryMap)
                .compose(new ResultTransformer<IndustryMapConfig>());
    }

    /**
     * Emits a null IndustryMapConfig when filterResult returns null, so subscribers need a null
     * check.
     */
    private Observable toIndustryMap(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseIndustryMap(cacheResult) : null);
    }

}
