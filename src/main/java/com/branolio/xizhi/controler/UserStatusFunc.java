package com.branolio.xizhi.controler;

import java.util.List;

import rx.functions.Func1;

final class UserStatusFunc implements Func1 {
    private static final UserStatusFunc INSTANCE = new UserStatusFunc();

    private UserStatusFunc() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object result) {
        return HomeFPrt.notifyNewMessages((List) result);
    }
}
