/*
 * A geocoding callback that passes the untyped result object unchanged to ComInfoPrt.openMap.
 * Create is the sole factory, and the presenter stays referenced as long as this callback object
 * is reachable.
 */
package com.branolio.xizhi.controler.cominfo;

import com.branolio.xizhi.component.location.AddressGeocoder;

final class ComInfoMapCallback implements AddressGeocoder.GeocodeCallback {
    private final ComInfoPrt presenter;

    private ComInfoMapCallback(ComInfoPrt presenter) {
        this.presenter = presenter;
    }

    public static AddressGeocoder.GeocodeCallback create(final ComInfoPrt presenter) {
        return new ComInfoMapCallback(presenter);
    }

    @Override
    public void onResult(final Object p1) {
        presenter.openMap(p1);
    }
}
