/*
 * Adapts a RegionPrt to RxJava's untyped Action1: each emitted value is cast to List and handed to
 * the presenter's showRegions, so a non-List value throws ClassCastException.
 */
package com.branolio.xizhi.controler.search;

import java.util.List;

import rx.functions.Action1;

/**
 * Provides a Rx Action type for RegionPrt.
 */
final class RegionListAction implements Action1 {

    private final RegionPrt presenter;

    private RegionListAction(RegionPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RegionPrt presenter) {
        return new RegionListAction(presenter);
    }

    @Override
    public void call(Object p1) {
        presenter.showRegions((List) p1);
    }
}
