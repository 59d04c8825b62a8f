/*
 * Forwards a bottom pop-up window item click to BecomeMemberActivity.onPayMethodSelected along
 * with the ArrayList captured at creation, so the activity can map the tapped position onto that
 * list.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.common.widget.PopBottomWindow;

import java.util.ArrayList;

final class BecomeMemberListItemListener implements PopBottomWindow.Builder.OnItemClickListener {

    private final BecomeMemberActivity activity;
    /**
     * Kept by reference, so later edits to the list show on each click.
     */
    private final ArrayList items;

    private BecomeMemberListItemListener(BecomeMemberActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public static PopBottomWindow.Builder.OnItemClickListener create(BecomeMemberActivity activity, ArrayList items) {
        return new BecomeMemberListItemListener(activity, items);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onPayMethodSelected(items, view, position);
    }
}
