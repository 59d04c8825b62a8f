/*
 * A click listener that holds the CollectComVo captured at creation and passes it, with the
 * clicked view, to FavorExpandableAdapter.onCardClick. The item is fixed per instance, so a view
 * reused for another item needs a new listener or it reports the old one.
 */
package com.branolio.xizhi.favor;

import android.view.View;

import com.branolio.xizhi.vo.collection.CollectComVo;

final class FavorCardClickListener implements View.OnClickListener {
    private final FavorFragment.FavorExpandableAdapter handler;
    private final CollectComVo vo;

    private FavorCardClickListener(FavorFragment.FavorExpandableAdapter handler, CollectComVo vo) {
        this.handler = handler;
        this.vo = vo;
    }

    public static View.OnClickListener create(FavorFragment.FavorExpandableAdapter handler, CollectComVo vo) {
        return new FavorCardClickListener(handler, vo);
    }

    @Override
    public void onClick(View view) {
        handler.onCardClick(vo, view);
    }
}
