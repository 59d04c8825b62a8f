/*
 * Binds one OrderM instance into an RxJava function, so flatMap can hand each raw order-entity
 * response string to that model's loadOrderEntity.
 */
package com.branolio.xizhi.component.order;

import rx.functions.Func1;

final class OrderEntityFetchFunc implements Func1 {
    private final OrderM owner;

    private OrderEntityFetchFunc(OrderM owner) {
        this.owner = owner;
    }

    public static Func1 forOwner(OrderM owner) {
        return new OrderEntityFetchFunc(owner);
    }

    @Override
    public Object call(Object p1) {
        return owner.loadOrderEntity((String) p1);
    }
}
