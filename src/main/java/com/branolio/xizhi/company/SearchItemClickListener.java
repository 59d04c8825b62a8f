/*
 * Forwards a click on any item built by addSearchItems, in either search list, to
 * CompanyFragment.onNearbyClick with the icon resource id captured at creation as the action key.
 */
package com.branolio.xizhi.company;

import android.view.View;

final class SearchItemClickListener implements View.OnClickListener {

    private final CompanyFragment fragment;
    private final int actionId;

    private SearchItemClickListener(CompanyFragment fragment, int actionId) {
        this.fragment = fragment;
        this.actionId = actionId;
    }

    public static View.OnClickListener create(CompanyFragment f, int actionId) {
        return new SearchItemClickListener(f, actionId);
    }

    @Override
    public void onClick(View v) {
        fragment.onNearbyClick(actionId, v);
    }
}
