/*
 * Adapts AMap location callbacks for RegionPrt by passing each location update, together with the
 * list captured when the listener was made, to the presenter's applyLocation.
 */
package com.branolio.xizhi.controler.search;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

final class RegionLocationListener implements AMapLocationListener {

    private final RegionPrt presenter;

    /**
     * The same list reference is handed over on every update.
     */
    private final List list;

    private RegionLocationListener(RegionPrt presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    public static AMapLocationListener create(RegionPrt presenter, List list) {
        return new RegionLocationListener(presenter, list);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        presenter.applyLocation(list, location);
    }
}
