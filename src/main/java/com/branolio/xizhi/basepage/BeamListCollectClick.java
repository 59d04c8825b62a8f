/*
 * Adapts a click on a group entry into ComBeamListActivity.onGroupItemClick, passing the
 * CollectGroupVo captured by create together with the clicked view, so each entry's listener
 * reports its own group while the handling stays in the activity.
 */
package com.branolio.xizhi.basepage;

import android.view.View;

import com.branolio.xizhi.vo.collection.CollectGroupVo;


final /* synthetic */ class BeamListCollectClick implements View.OnClickListener {
    private final ComBeamListActivity activity;
    private final CollectGroupVo groupVo;

    private BeamListCollectClick(ComBeamListActivity comBeamListActivity, CollectGroupVo collectVoToAdd) {
        this.activity = comBeamListActivity;
        this.groupVo = collectVoToAdd;
    }

    public static View.OnClickListener create(ComBeamListActivity activity, CollectGroupVo collectGroupVo) {
        return new BeamListCollectClick(activity, collectGroupVo);
    }

    @Override
    public void onClick(View view) {
        this.activity.onGroupItemClick(this.groupVo, view);
    }
}
