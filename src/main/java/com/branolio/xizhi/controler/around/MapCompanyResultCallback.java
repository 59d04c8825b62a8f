/*
 * Bridges the company lookup reply back to MapCompanyPrt: it holds the presenter and the POI list,
 * and for each emitted list calls showMatched with both.
 */
package com.branolio.xizhi.controler.around;

import java.util.List;

import rx.functions.Action1;

final class MapCompanyResultCallback implements Action1 {
    private final MapCompanyPrt prt;
    private final List list;

    private MapCompanyResultCallback(MapCompanyPrt prt, List list) {
        this.prt = prt;
        this.list = list;
    }

    public static Action1 create(MapCompanyPrt prt, List list) {
        return new MapCompanyResultCallback(prt, list);
    }

    @Override
    public void call(Object o) {
        prt.showMatched(list, (List) o);
    }
}
