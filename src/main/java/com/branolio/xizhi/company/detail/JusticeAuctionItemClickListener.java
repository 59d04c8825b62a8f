/*
 * Relays list item clicks to the justice auction activity: the adapter view, clicked view,
 * position i and row id j go unchanged to the activity's own onItemClick.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.AdapterView;

final class JusticeAuctionItemClickListener implements AdapterView.OnItemClickListener {
    private final JusticeAuctionActivity activity;

    private JusticeAuctionItemClickListener(JusticeAuctionActivity justiceAuctionActivity) {
        this.activity = justiceAuctionActivity;
    }

    /**
     * This is the sole factory, as the constructor is private.
     */
    public static AdapterView.OnItemClickListener create(JusticeAuctionActivity justiceAuctionActivity) {
        return new JusticeAuctionItemClickListener(justiceAuctionActivity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.onItemClick(adapterView, view, i, j);
    }
}
