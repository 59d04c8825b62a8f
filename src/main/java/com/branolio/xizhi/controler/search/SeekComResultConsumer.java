/*
 * An RxJava Action1 bound to one SeekComPrt that casts each emitted item to SeekComResultVo and
 * hands it to the presenter's handleFirstPage.
 */
package com.branolio.xizhi.controler.search;

import com.branolio.xizhi.vo.SeekComResultVo;

import rx.functions.Action1;

final class SeekComResultConsumer implements Action1 {

    private final SeekComPrt presenter;

    private SeekComResultConsumer(SeekComPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SeekComPrt presenter) {
        return new SeekComResultConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleFirstPage((SeekComResultVo) o);
    }
}
