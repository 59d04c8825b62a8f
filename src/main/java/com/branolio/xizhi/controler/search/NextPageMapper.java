/*
 * A stateless RxJava Func1 singleton that casts each item to SeekComResultVo and returns the
 * result of SkipSeekResultPrt.mapNextPage, so one shared instance can be reused.
 */
package com.branolio.xizhi.controler.search;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Func1;

final class NextPageMapper implements Func1 {

    private static final NextPageMapper INSTANCE = new NextPageMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private NextPageMapper() {
    }

    @Override
    public Object call(Object o) {
        return SkipSeekResultPrt.mapNextPage((SeekComResultVo) o);
    }
}
