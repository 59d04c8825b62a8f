/*
 * Binds one OrderM instance into an RxJava function, so flatMap can hand each raw order-config
 * response string to that model's loadOrderConfig.
 */
package com.branolio.xizhi.component.order;

import rx.functions.Func1;

final class OrderConfigFetchFunc implements Func1 {
    private final OrderM owner;

    private OrderConfigFetchFunc(OrderM owner) {
        this.owner = owner;
    }

    public static Func1 forOwner(OrderM owner) {
        return new OrderConfigFetchFunc(owner);
    }

    @Override
    public Object call(Object p1) {
        return owner.loadOrderConfig((String) p1);
    }
}
