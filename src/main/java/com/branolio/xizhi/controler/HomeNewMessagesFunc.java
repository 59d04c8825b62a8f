/*
 * A stateless shared Rx function that casts its input to List and returns whatever
 * HomeFPrt.notifyNewMessages returns. A non-List input fails with ClassCastException.
 */
package com.branolio.xizhi.controler;

import java.util.List;

import rx.functions.Func1;

final class HomeNewMessagesFunc implements Func1 {
    private static final HomeNewMessagesFunc INSTANCE = new HomeNewMessagesFunc();

    private HomeNewMessagesFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object result) {
        return HomeFPrt.notifyNewMessages((List) result);
    }
}
