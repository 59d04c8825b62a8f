/*
 * An RxJava Func1 bound to one SeekComPrt that casts each item to SeekComResultVo and returns the
 * presenter's toCompanyList result as the mapped value.
 */
package com.branolio.xizhi.controler.search;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Func1;

final class SeekComResultMapper implements Func1 {

    private final SeekComPrt presenter;

    private SeekComResultMapper(SeekComPrt presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SeekComPrt presenter) {
        return new SeekComResultMapper(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.toCompanyList((SeekComResultVo) o);
    }
}
