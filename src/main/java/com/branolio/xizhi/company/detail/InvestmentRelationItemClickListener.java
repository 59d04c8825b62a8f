/*
 * Relays list item clicks to the investment relation activity, passing the adapter view, clicked
 * view, position i and row id j unchanged to the activity's own onItemClick.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.AdapterView;

final class InvestmentRelationItemClickListener implements AdapterView.OnItemClickListener {
    private final InvestmentRelationActivity activity;

    private InvestmentRelationItemClickListener(InvestmentRelationActivity investmentRelationActivity) {
        this.activity = investmentRelationActivity;
    }

    /**
     * This is the sole factory, as the constructor is private.
     */
    public static AdapterView.OnItemClickListener create(InvestmentRelationActivity investmentRelationActivity) {
        return new InvestmentRelationItemClickListener(investmentRelationActivity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.onItemClick(adapterView, view, i, j);
    }
}
