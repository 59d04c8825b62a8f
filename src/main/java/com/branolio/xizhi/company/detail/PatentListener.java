/*
 * Bridges the patent view holder's item callback to the patent activity: each onItemClick passes
 * the PatentVo unchanged to the activity's openDetail, and instances come only through create.
 */
package com.branolio.xizhi.company.detail;

import com.branolio.xizhi.vo.PatentVo;

final class PatentListener implements PatentActivity.PatentViewHolder.ItemClickListener {
    private final PatentActivity activity;

    private PatentListener(PatentActivity patentActivity) {
        this.activity = patentActivity;
    }

    public static PatentActivity.PatentViewHolder.ItemClickListener create(PatentActivity patentActivity) {
        return new PatentListener(patentActivity);
    }

    @Override
    public void onItemClick(PatentVo patentVo) {
        this.activity.openDetail(patentVo);
    }
}
