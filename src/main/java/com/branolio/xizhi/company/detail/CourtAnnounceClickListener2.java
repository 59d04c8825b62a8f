package com.branolio.xizhi.company.detail;

import android.view.View;

final class CourtAnnounceClickListener2 implements View.OnClickListener {
    private final CourtAnnounceActivity.CourtAnnounceViewHolder holder;

    private CourtAnnounceClickListener2(CourtAnnounceActivity.CourtAnnounceViewHolder courtAnnounceViewHolder) {
        this.holder = courtAnnounceViewHolder;
    }

    public static View.OnClickListener create(CourtAnnounceActivity.CourtAnnounceViewHolder courtAnnounceViewHolder) {
        return new CourtAnnounceClickListener2(courtAnnounceViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.handleClick(view);
    }
}
