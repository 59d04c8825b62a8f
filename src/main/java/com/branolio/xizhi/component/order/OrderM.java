/*
 * Exposes three order queries as RxJava Observables built on the API from ServiceFactory: the
 * config list, the entity list and one order's detail. Each query takes the same path. The raw
 * response string, or an empty string if the request errors, goes through flatMap to a load
 * method. That method passes it through the inherited filterResponse, parses it with the
 * JsonParser only when the result is non-null, and the outcome is composed with a
 * ResultTransformer. The helper Func1 classes in this package carry the error and load steps and
 * call the static fallbacks and package-private load methods defined here.
 */
package com.branolio.xizhi.component.order;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.order.OrderConfigVo;
import com.branolio.xizhi.vo.order.OrderDetailVo;
import com.branolio.xizhi.vo.order.OrderEntityVo;

import java.util.List;

import rx.Observable;

public class OrderM extends XZAbsModel {
    JsonParser orderHelper = JsonParser.getInstance();

    public static OrderM sharedInstance() {
        return getInstance(OrderM.class);
    }

    public Observable<List<OrderConfigVo>> getOrderConfigList() {

        // onErrorReturn comes before flatMap, so a failed request is replaced by the fallback's
        // empty string and still reaches loadOrderConfig instead of ending the stream with an
        // error.
        return ServiceFactory.getApi().getOrderConfigs()
                .onErrorReturn(OrderConfigErrorFunc.getInstance())
                .flatMap(OrderConfigFetchFunc.forOwner(this))
               .compose(new ResultTransformer<>());
    }

    /**
     * Returns an empty string for every error and drops the throwable.
     */
    static String orderConfigErrorFallback(Throwable t) {

        return "";
    }


    /**
     * Always emits exactly one item: the parsed list, or null when filterResponse returns null. In
     * that case the result is Observable.just(null), a single null emission, not an empty stream.
     */
    final Observable loadOrderConfig (String content){
        String cachedContent = filterResponse(content);
        List<OrderConfigVo> result = null;
        if (cachedContent != null) {
            result = orderHelper.parseOrderConfigs(cachedContent);
        }
        return Observable.just(result);
    }

    public Observable<List<OrderEntityVo>> getOrderEntityList() {

        // Same pipeline as the config list, with the entity-specific error and load functions.
        return ServiceFactory.getApi().getOrderEntities()
                .onErrorReturn(OrderEntityErrorFunc.getInstance())
                .flatMap(OrderEntityFetchFunc.forOwner(this))
                .compose(new ResultTransformer<>());
    }

    static String orderEntityErrorFallback(Throwable t) {

        return "";
    }


    final Observable loadOrderEntity(String content){
        String cachedContent = filterResponse(content);
        List<OrderEntityVo> result = null;
        if (cachedContent != null) {
            // Only reached when filterResponse gave a non-null string; parsed with
            // parseOrderEntities.
            result = orderHelper.parseOrderEntities(cachedContent);
        }
        return Observable.just(result);
    }

    public Observable<OrderDetailVo> getOrderDetail(String id) {

        // The id goes to the API unchanged; errors fall back to an empty string, as in the list
        // queries.
        return ServiceFactory.getApi().getOrderDetail(id)
                .onErrorReturn(OrderDetailErrorFunc.getInstance())
                .flatMap(OrderDetailFetchFunc.forOwner(this))
                .compose(new ResultTransformer<>());
    }

    static String orderDetailErrorFallback(Throwable t) {

        return "";
    }


    /**
     * Emits a single OrderDetailVo, or null when filterResponse returns null.
     */
    final Observable loadOrderDetail(String content){
        String cachedContent = filterResponse(content);
        OrderDetailVo result = null;
        if (cachedContent != null) {
            result = orderHelper.parseOrderDetail(cachedContent);
        }
        return Observable.just(result);
    }


}
