/*
 * Wraps a BusinessRecordPrt as an RxJava Action1, so that each emitted value reaches the
 * presenter's showRecord as a BusinessRecordVo.
 */
package com.branolio.xizhi.controler.cominfo;

import com.branolio.xizhi.vo.BusinessRecordVo;

import rx.functions.Action1;

final class BusinessRecordCallback implements Action1 {
    private final BusinessRecordPrt presenter;

    private BusinessRecordCallback(BusinessRecordPrt presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static Action1 create(final BusinessRecordPrt presenter) {
        return new BusinessRecordCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // Any emission of another type throws a ClassCastException before the presenter is called.
        presenter.showRecord((BusinessRecordVo) p1);
    }
}
