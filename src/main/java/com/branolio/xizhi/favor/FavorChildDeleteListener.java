/*
 * A delete-button listener that snapshots an item together with its group and child positions,
 * then passes all three and the clicked view to FavorExpandableAdapter.onChildDelete. The
 * positions are fixed when the listener is built, not looked up at click time. For example, after
 * child 0 of a group is removed, a listener made earlier for child 1 still reports childPosition
 * 1.
 */
package com.branolio.xizhi.favor;

import android.view.View;

import com.branolio.xizhi.vo.collection.CollectComVo;

final class FavorChildDeleteListener implements View.OnClickListener {
    private final FavorFragment.FavorExpandableAdapter handler;
    private final CollectComVo vo;
    private final int groupPosition;
    private final int childPosition;

    private FavorChildDeleteListener(FavorFragment.FavorExpandableAdapter handler, CollectComVo vo, int groupPosition, int childPosition) {
        this.handler = handler;
        this.vo = vo;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public static View.OnClickListener create(FavorFragment.FavorExpandableAdapter handler, CollectComVo vo, int groupPosition, int childPosition) {
        return new FavorChildDeleteListener(handler, vo, groupPosition, childPosition);
    }

    @Override
    public void onClick(View view) {
        handler.onChildDelete(vo, groupPosition, childPosition, view);
    }
}
