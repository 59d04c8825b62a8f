/*
 * Loads RoundComVo data for several companies in one call. The GUID list is joined into a single
 * string for the request. The reply is filtered by the inherited filterResult, parsed by
 * CompanyParser, and passed through ResultTransformer. The chain uses anonymous Func1 classes
 * instead of lambdas, but the steps are the same as in the other models. getRoundComModel returns
 * the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.utils.ListUtils;
import com.branolio.xizhi.vo.RoundComVo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RoundComM extends XZAbsModel {

    private CompanyParser cache;

    public RoundComM() {
        cache = CompanyParser.getInstance();
    }

    public static RoundComM getRoundComModel() {
        return getInstance(RoundComM.class);
    }

    /**
     * All GUIDs travel in one request, so one failure affects the whole list. What an empty or
     * null list turns into is decided by ListUtils.join.
     */
    public Observable<List<RoundComVo>> getRoundComList(List<String> guIds) {
        String join = ListUtils.join(guIds);
        return ServiceFactory.getApi().fetchRoundComList(join)
                .onErrorReturn(new Func1<Throwable, String>() {
                    // Replaces any request error with a single empty-string item, so the stream
                    // continues to flatMap instead of ending in onError.
                    @Override
                    public String call(Throwable t) {
                        // a failed request yields an empty response
                        return "";
                    }
                })
                .flatMap(new Func1<String, Observable<List<RoundComVo>>>() {
                    // Hands each reply string to toRoundCom, whose single emitted value becomes
                    // the output of this flatMap.
                    @Override
                    public Observable<List<RoundComVo>> call(String s) {
                        return toRoundCom(s);
                    }
                })
                .compose(new ResultTransformer<List<RoundComVo>>());
    }

    /**
     * If filterResult returns null, a null list is emitted rather than an error.
     */
    private Observable toRoundCom(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseRoundComList(cacheResult) : null);
    }
}
