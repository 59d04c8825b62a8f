/*
 * Dialog click listener that forwards the AMap PoiItem bound at creation, the dialog and the
 * clicked index to MapIndexAct.onRouteClicked, so the activity gets the place the dialog was built
 * for.
 */
package com.branolio.xizhi.company.map;

import android.content.DialogInterface;

import com.amap.api.services.core.PoiItem;

final class MapRouteClickListener implements DialogInterface.OnClickListener {
    private final MapIndexAct activity;
    private final PoiItem poiItem;

    private MapRouteClickListener(MapIndexAct mapIndexAct, PoiItem poiItem) {
        this.activity = mapIndexAct;
        this.poiItem = poiItem;
    }

    /**
     * The constructor is private; this factory is the only way to create one.
     */
    public static DialogInterface.OnClickListener create(MapIndexAct mapIndexAct, PoiItem poiItem) {
        return new MapRouteClickListener(mapIndexAct, poiItem);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onRouteClicked(this.poiItem, dialogInterface, i);
    }
}
