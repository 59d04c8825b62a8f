/*
 * Shared, stateless RxJava function that turns any error from the order-entity request into
 * OrderM's fallback value, so the stream continues instead of failing.
 */
package com.branolio.xizhi.component.order;

import rx.functions.Func1;

final class OrderEntityErrorFunc implements Func1 {
    private static final OrderEntityErrorFunc INSTANCE = new OrderEntityErrorFunc();

    private OrderEntityErrorFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return OrderM.orderEntityErrorFallback((Throwable) p1);
    }
}
