/*
 * An RxJava Func1 bound to one SeekComPrt that casts each item to SeekComResultVo and returns
 * whatever the presenter's prepareLoadMore gives back for it.
 */
package com.branolio.xizhi.controler.search;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Func1;

final class SeekComResultFilter implements Func1 {

    private final SeekComPrt presenter;

    private SeekComResultFilter(SeekComPrt presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SeekComPrt presenter) {
        return new SeekComResultFilter(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.prepareLoadMore((SeekComResultVo) o);
    }
}
