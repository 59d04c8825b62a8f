/*
 * Bridges the court judgement view holder's item callback to its activity: each onJudge passes the
 * CourtJudgeVo, unchanged, to the activity's openDetail.
 */
package com.branolio.xizhi.company.detail;

import com.branolio.xizhi.vo.CourtJudgeVo;

final class CourtJudgeListener implements CourtJudgementActivity.CourtJudgeViewHolder.CourtJudgeItemClickListener {
    private final CourtJudgementActivity activity;

    private CourtJudgeListener(CourtJudgementActivity courtJudgementActivity) {
        this.activity = courtJudgementActivity;
    }

    /**
     * This is the only way to build one, since the constructor is private; the listener keeps the
     * given activity for its whole lifetime.
     */
    public static CourtJudgementActivity.CourtJudgeViewHolder.CourtJudgeItemClickListener create(CourtJudgementActivity courtJudgementActivity) {
        return new CourtJudgeListener(courtJudgementActivity);
    }

    @Override
    public void onJudge(CourtJudgeVo courtJudgeVo) {
        this.activity.openDetail(courtJudgeVo);
    }
}
