/*
 * Stateless RxJava Action1 shared through one static instance; it casts each emitted value to List
 * for HomeFPrt.refreshHotWord, the first doOnNext step in loadHotWords.
 */
package com.branolio.xizhi.controler;

import java.util.List;

import rx.functions.Action1;

final class RefreshHotWordAction implements Action1 {
    private static final RefreshHotWordAction INSTANCE = new RefreshHotWordAction();

    private RefreshHotWordAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        HomeFPrt.refreshHotWord((List) result);
    }
}
