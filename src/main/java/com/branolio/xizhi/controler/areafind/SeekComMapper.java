/*
 * Converts a SeekComResultVo into an Observable that emits its companyEntityVoList as a single
 * item, through one shared stateless instance.
 */
package com.branolio.xizhi.controler.areafind;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Func1;

final class SeekComMapper implements Func1 {
    private static final SeekComMapper instance = new SeekComMapper();

    private SeekComMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // The cast throws ClassCastException for any input that is not a SeekComResultVo.
        return rx.Observable.just(((SeekComResultVo) o).companyEntityVoList);
    }
}
