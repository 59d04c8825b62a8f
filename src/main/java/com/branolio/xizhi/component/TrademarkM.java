/*
 * Pages through a company's trademarks. The requested page's raw reply is filtered by the
 * inherited filterResult, parsed by CompanyParser into TrademarkVo objects, and then composed with
 * ResultTransformer. getTrademarkModel returns the model through getInstance.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.TrademarkVo;

import java.util.List;

import rx.Observable;

public class TrademarkM extends XZAbsModel {

    private CompanyParser cache;

    public TrademarkM() {
        cache = CompanyParser.getInstance();
    }

    public static TrademarkM getTrademarkModel() {
        return getInstance(TrademarkM.class);
    }

    /**
     * The paging values go to the API unchanged. Failures continue as an empty string into
     * toTrademark rather than ending in onError.
     */
    public Observable<List<TrademarkVo>> getTrademarkList(String comGuid, int currentPage, int pageSize) {
        return ServiceFactory.getApi().fetchTrademarkList(comGuid, currentPage, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toTrademark)
                .compose(new ResultTransformer<List<TrademarkVo>>());
    }

    /**
     * Emits a null list instead of an error when filterResult returns null.
     */
    final Observable toTrademark(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseTrademarkList(cacheResult) : null);
    }

}
