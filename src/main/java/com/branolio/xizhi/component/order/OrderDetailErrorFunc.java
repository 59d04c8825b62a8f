/*
 * Shared, stateless RxJava function that turns any error from the order-detail request into
 * OrderM's fallback value, so the stream continues instead of failing.
 */
package com.branolio.xizhi.component.order;

import rx.functions.Func1;

final class OrderDetailErrorFunc implements Func1 {
    private static final OrderDetailErrorFunc INSTANCE = new OrderDetailErrorFunc();

    private OrderDetailErrorFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return OrderM.orderDetailErrorFallback((Throwable) p1);
    }
}
