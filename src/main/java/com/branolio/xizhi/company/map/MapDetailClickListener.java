/*
 * Dialog click listener that hands each click to MapIndexAct.onDetailClicked along with the
 * CompanyPoi bound at creation, the dialog and the clicked item index, so the activity gets the
 * company the dialog was built for.
 */
package com.branolio.xizhi.company.map;

import android.content.DialogInterface;

import com.branolio.xizhi.controler.around.model.CompanyPoi;

final class MapDetailClickListener implements DialogInterface.OnClickListener {
    private final MapIndexAct activity;
    private final CompanyPoi companyPoi;

    private MapDetailClickListener(MapIndexAct mapIndexAct, CompanyPoi companyPoi) {
        this.activity = mapIndexAct;
        this.companyPoi = companyPoi;
    }

    /**
     * The constructor is private; this factory is the only way to create one.
     */
    public static DialogInterface.OnClickListener create(MapIndexAct mapIndexAct, CompanyPoi companyPoi) {
        return new MapDetailClickListener(mapIndexAct, companyPoi);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onDetailClicked(this.companyPoi, dialogInterface, i);
    }
}
