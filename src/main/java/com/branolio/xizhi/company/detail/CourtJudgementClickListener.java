/*
 * Forwards each View click to the held court judgement view holder's handleClick, passing the
 * clicked view unchanged; create is the only entry point because the constructor is private.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CourtJudgementClickListener implements View.OnClickListener {
    private final CourtJudgementActivity.CourtJudgeViewHolder holder;

    private CourtJudgementClickListener(CourtJudgementActivity.CourtJudgeViewHolder courtJudgeViewHolder) {
        this.holder = courtJudgeViewHolder;
    }

    public static View.OnClickListener create(CourtJudgementActivity.CourtJudgeViewHolder courtJudgeViewHolder) {
        return new CourtJudgementClickListener(courtJudgeViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.handleClick(view);
    }
}
