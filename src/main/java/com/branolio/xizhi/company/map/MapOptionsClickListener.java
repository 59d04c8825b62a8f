package com.branolio.xizhi.company.map;

import android.content.DialogInterface;

final class MapOptionsClickListener implements DialogInterface.OnClickListener {
    private final MapIndexAct activity;
    private final String[] options;

    private MapOptionsClickListener(MapIndexAct mapIndexAct, String[] strArr) {
        this.activity = mapIndexAct;
        this.options = strArr;
    }

    public static DialogInterface.OnClickListener create(MapIndexAct mapIndexAct, String[] strArr) {
        return new MapOptionsClickListener(mapIndexAct, strArr);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onPhoneClicked(this.options, dialogInterface, i);
    }
}
