/*
 * Runs the company search and also requests companies through a callback. The search chain sends
 * the keyword, industry, region, asset, capital, date, ordering and paging filters in one API
 * call. The reply is filtered by the inherited filterSeekResult instead of filterResult, parsed by
 * CompanyParser into a SeekComResultVo, and then passed through ResultTransformer. requestComs
 * skips that chain and gives the caller the unparsed string. getSeekComModel returns the model
 * through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.SeekComResultVo;

import retrofit.Callback;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model of the company search.
 */
public class SeekComM extends XZAbsModel {

    private CompanyParser cache;

    public SeekComM() {
        cache = CompanyParser.getInstance();
    }

    public static SeekComM getSeekComModel() {
        return getInstance(SeekComM.class);
    }

    /**
     * All eleven arguments are passed to fetchComsBySeek by position, in the same order. Swapping
     * two of the int parameters still compiles but quietly changes the query, so any change must
     * keep both lists aligned.
     */
    public Observable<SeekComResultVo> getComsBySeek(String condition,
                                                     int firstIndustry, String firstIndustryChild,
                                                     int secondRegion, int thirdArea,
                                                     int fixedAssets, int registerMoney, int createTimeBegin,
                                                     int orderKey, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchComsBySeek(condition, firstIndustry, firstIndustryChild, secondRegion,
                thirdArea, fixedAssets, registerMoney, createTimeBegin,
                orderKey, currentPage, pageSize)
                .onErrorReturn(new Func1<Throwable, String>() {
                    // Replaces a request error with an empty string, so the search stream
                    // continues into toSeekCom instead of ending in onError.
                    @Override
                    public String call(Throwable t) {
                        // a failed request yields an empty response
                        return "";
                    }
                })
                .flatMap(new Func1<String, Observable<SeekComResultVo>>() {
                    // Passes each reply to toSeekCom, whose single emitted value becomes the
                    // search result.
                    @Override
                    public Observable<SeekComResultVo> call(String s) {
                        return toSeekCom(s);
                    }
                })
                .compose(new ResultTransformer<SeekComResultVo>());
    }

    /**
     * Uses filterSeekResult, unlike the other models, which use filterResult. If it returns null,
     * a null SeekComResultVo is emitted instead of an error.
     */
    final Observable toSeekCom(String jsonResult) {
        String cacheResult = filterSeekResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseSeekComResult(cacheResult) : null);
    }

    /**
     * The callback receives the raw String with no filtering or parsing; companyGuid and comType
     * are forwarded unchanged.
     */
    public void requestComs(String companyGuid, int comType, Callback<String> cb) {
        ServiceFactory.getApi().enqueueComs(companyGuid, comType, cb);
    }
}
