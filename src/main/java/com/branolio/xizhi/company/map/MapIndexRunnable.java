/*
 * Wraps a MapIndexAct as a Runnable whose run hides the activity's scan panel; create is the only
 * factory, as the constructor is private.
 */
package com.branolio.xizhi.company.map;

final class MapIndexRunnable implements Runnable {
    private final MapIndexAct activity;

    private MapIndexRunnable(MapIndexAct mapIndexAct) {
        this.activity = mapIndexAct;
    }

    public static Runnable create(MapIndexAct mapIndexAct) {
        return new MapIndexRunnable(mapIndexAct);
    }

    @Override
    public void run() {
        this.activity.hideScanPanel();
    }
}
