/*
 * Adapts a ComInfoPrt to an RxJava Action1 that sends each emitted List to the presenter's
 * showRollArticles instead of to a list view.
 */
package com.branolio.xizhi.controler.cominfo;

import java.util.List;

import rx.functions.Action1;

/** 公司信息 handler */
final class ComInfoListCallback implements Action1 {
    private final ComInfoPrt presenter;

    private ComInfoListCallback(ComInfoPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final ComInfoPrt presenter) {
        return new ComInfoListCallback(presenter);
    }

    @Override
    public void call(final Object p1) {
        // The raw List cast throws a ClassCastException for any value that is not a List.
        presenter.showRollArticles((List) p1);
    }
}
