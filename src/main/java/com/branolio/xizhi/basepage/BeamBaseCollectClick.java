/*
 * Adapts a click on a group entry into ComBeamBaseActivity.onGroupItemClick, passing the
 * CollectGroupVo captured by create together with the clicked view, so each entry's listener
 * reports its own group while the handling stays in the activity.
 */
package com.branolio.xizhi.basepage;

import android.view.View;

import com.branolio.xizhi.vo.collection.CollectGroupVo;


final /* synthetic */ class BeamBaseCollectClick implements View.OnClickListener {
    private final ComBeamBaseActivity activity;
    private final CollectGroupVo groupVo;

    private BeamBaseCollectClick(ComBeamBaseActivity comBeamBaseActivity, CollectGroupVo collectVoToAdd) {
        this.activity = comBeamBaseActivity;
        this.groupVo = collectVoToAdd;
    }

    public static View.OnClickListener create(ComBeamBaseActivity activity, CollectGroupVo collectGroupVo) {
        return new BeamBaseCollectClick(activity, collectGroupVo);
    }

    @Override
    public void onClick(View view) {
        this.activity.onGroupItemClick(this.groupVo, view);
    }
}
