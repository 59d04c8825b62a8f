/*
 * Wraps a ComInfoPrt as an RxJava Action1, so that each emitted value is cast to CompanyInfoVo and
 * shown through showCompanyInfo.
 */
package com.branolio.xizhi.controler.cominfo;

import com.branolio.xizhi.vo.CompanyInfoVo;

import rx.functions.Action1;

/** 公司信息 handler */
final class ComInfoCallback implements Action1 {
    private final ComInfoPrt presenter;

    private ComInfoCallback(ComInfoPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final ComInfoPrt presenter) {
        return new ComInfoCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // The cast fails with a ClassCastException for any other emitted type.
        presenter.showCompanyInfo((CompanyInfoVo)p1);
    }
}
