/*
 * A stateless RxJava Func1 singleton that casts each item to SeekComResultVo and returns the
 * result of SkipSeekResultPrt.mapPrePage, so one shared instance can be reused.
 */
package com.branolio.xizhi.controler.search;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Func1;

final class PrePageMapper implements Func1 {

    private static final PrePageMapper INSTANCE = new PrePageMapper();

    private PrePageMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SkipSeekResultPrt.mapPrePage((SeekComResultVo) o);
    }
}
