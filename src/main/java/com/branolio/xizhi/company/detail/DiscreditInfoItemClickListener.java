/*
 * Relays list item clicks to the discredit info activity: onItemClick hands the adapter view, the
 * clicked row view, the position and the row id, in that order, to the activity's onListItemClick.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.AdapterView;

final class DiscreditInfoItemClickListener implements AdapterView.OnItemClickListener {
    private final DiscreditInfoActivity activity;

    private DiscreditInfoItemClickListener(DiscreditInfoActivity discreditInfoActivity) {
        this.activity = discreditInfoActivity;
    }

    public static AdapterView.OnItemClickListener create(DiscreditInfoActivity discreditInfoActivity) {
        return new DiscreditInfoItemClickListener(discreditInfoActivity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.onListItemClick(adapterView, view, i, j);
    }
}
