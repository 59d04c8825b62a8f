/*
 * Turns a View click into a call on the held court announcement view holder, which receives the
 * clicked view unchanged.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CourtAnnounceRowClickListener implements View.OnClickListener {
    private final CourtAnnounceActivity.CourtAnnounceViewHolder holder;

    private CourtAnnounceRowClickListener(CourtAnnounceActivity.CourtAnnounceViewHolder courtAnnounceViewHolder) {
        this.holder = courtAnnounceViewHolder;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static View.OnClickListener create(CourtAnnounceActivity.CourtAnnounceViewHolder courtAnnounceViewHolder) {
        return new CourtAnnounceRowClickListener(courtAnnounceViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.handleClick(view);
    }
}
