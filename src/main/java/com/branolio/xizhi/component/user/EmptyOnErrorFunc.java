/*
 * Stateless RxJava Func1 shared through one static instance; the onErrorReturn step in getMeInfo
 * uses it to turn any request error into MySettingM.emptyMessage's result.
 */
package com.branolio.xizhi.component.user;

import rx.functions.Func1;

/**
 * 异常时返回为空
 */
final class EmptyOnErrorFunc implements Func1 {
    private static final EmptyOnErrorFunc INSTANCE = new EmptyOnErrorFunc();

    private EmptyOnErrorFunc() {

    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object throwable) {
        return MySettingM.emptyMessage((Throwable) throwable);
    }
}
