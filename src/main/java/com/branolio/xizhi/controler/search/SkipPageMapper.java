/*
 * A stateless RxJava Func1 singleton that casts each item to SeekComResultVo and returns the
 * result of SkipSeekResultPrt.mapSkipPage, so one instance can be shared.
 */
package com.branolio.xizhi.controler.search;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Func1;

final class SkipPageMapper implements Func1 {

    private static final SkipPageMapper INSTANCE = new SkipPageMapper();

    private SkipPageMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SkipSeekResultPrt.mapSkipPage((SeekComResultVo) o);
    }
}
