/*
 * An Rx action that casts each emitted item to List and hands it to
 * SkipResultPrt.onNextPageLoaded. A non-List item throws ClassCastException, and create is the
 * only factory.
 */
package com.branolio.xizhi.controler.areafind;

import java.util.List;

import rx.functions.Action1;

final class SkipResultNextPageCallback implements Action1 {
    private final SkipResultPrt prt;

    private SkipResultNextPageCallback(SkipResultPrt prt) {
        this.prt = prt;
    }

    public static Action1 create(SkipResultPrt prt) {
        return new SkipResultNextPageCallback(prt);
    }

    @Override
    public void call(Object o) {
        prt.onNextPageLoaded((List) o);
    }
}
