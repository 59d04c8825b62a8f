/*
 * A stateless shared Rx function that casts its input to List and returns whatever
 * MainPrt.notifyNewMessages returns. A non-List input fails with ClassCastException.
 */
package com.branolio.xizhi.controler;

import java.util.List;

import rx.functions.Func1;

final class MainNewMessagesFunc implements Func1 {
    private static final MainNewMessagesFunc INSTANCE = new MainNewMessagesFunc();

    private MainNewMessagesFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object result) {
        return MainPrt.notifyNewMessages((List) result);
    }
}
