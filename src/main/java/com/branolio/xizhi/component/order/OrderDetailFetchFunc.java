/*
 * Binds one OrderM instance into an RxJava function, so flatMap can hand each raw order-detail
 * response string to that model's loadOrderDetail.
 */
package com.branolio.xizhi.component.order;

import rx.functions.Func1;

final class OrderDetailFetchFunc implements Func1 {
    private final OrderM owner;

    private OrderDetailFetchFunc(OrderM owner) {
        this.owner = owner;
    }

    public static Func1 forOwner(OrderM owner) {
        return new OrderDetailFetchFunc(owner);
    }

    @Override
    public Object call(Object p1) {
        return owner.loadOrderDetail((String) p1);
    }
}
