/*
 * Dialog click listener that forwards the string array given at creation, the dialog and the
 * clicked index to MapIndexAct.onPhoneClicked.
 */
package com.branolio.xizhi.company.map;

import android.content.DialogInterface;

final class MapPhoneClickListener implements DialogInterface.OnClickListener {
    private final MapIndexAct activity;
    private final String[] options;

    private MapPhoneClickListener(MapIndexAct mapIndexAct, String[] strArr) {
        this.activity = mapIndexAct;
        this.options = strArr;
    }

    /**
     * The constructor is private; this factory is the only way to create one, and the array is
     * kept as passed in.
     */
    public static DialogInterface.OnClickListener create(MapIndexAct mapIndexAct, String[] strArr) {
        return new MapPhoneClickListener(mapIndexAct, strArr);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onPhoneClicked(this.options, dialogInterface, i);
    }
}
