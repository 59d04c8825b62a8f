/*
 * Sends View clicks to ModifyMobileActivity.onGridCellClick with the clicked view; the activity is
 * the only state held.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class ModifyMobileClickListener implements View.OnClickListener {

    private final ModifyMobileActivity activity;

    private ModifyMobileClickListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ModifyMobileActivity activity) {
        return new ModifyMobileClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onGridCellClick(view);
    }
}
