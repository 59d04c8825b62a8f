/*
 * Adapts a click on a group entry into ComBeamDataActivity.onGroupItemClick, passing the
 * CollectGroupVo captured by create together with the clicked view, so each entry's listener
 * reports its own group while the handling stays in the activity.
 */
package com.branolio.xizhi.basepage;

import android.view.View;

import com.branolio.xizhi.vo.collection.CollectGroupVo;


final /* synthetic */ class BeamDataCollectClick implements View.OnClickListener {
    private final ComBeamDataActivity activity;
    private final CollectGroupVo groupVo;

    private BeamDataCollectClick(ComBeamDataActivity comBeamDataActivity, CollectGroupVo collectVoToAdd) {
        this.activity = comBeamDataActivity;
        this.groupVo = collectVoToAdd;
    }

    public static View.OnClickListener create(ComBeamDataActivity activity, CollectGroupVo collectGroupVo) {
        return new BeamDataCollectClick(activity, collectGroupVo);
    }

    @Override
    public void onClick(View view) {
        this.activity.onGroupItemClick(this.groupVo, view);
    }
}
