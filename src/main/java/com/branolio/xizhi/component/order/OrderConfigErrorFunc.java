/*
 * Shared, stateless RxJava function that turns any error from the order-config request into
 * OrderM's fallback value, so the stream continues instead of failing.
 */
package com.branolio.xizhi.component.order;

import rx.functions.Func1;

final class OrderConfigErrorFunc implements Func1 {
    private static final OrderConfigErrorFunc INSTANCE = new OrderConfigErrorFunc();

    private OrderConfigErrorFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return OrderM.orderConfigErrorFallback((Throwable) p1);
    }
}
