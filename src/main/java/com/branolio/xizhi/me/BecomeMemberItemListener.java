/*
 * Turns a bottom pop-up window item click into a call on BecomeMemberActivity.onBuyTermSelected,
 * handing over the list captured at creation together with the clicked view and position.
 */
package com.branolio.xizhi.me;

import android.view.View;

import com.common.widget.PopBottomWindow;

import java.util.List;

final class BecomeMemberItemListener implements PopBottomWindow.Builder.OnItemClickListener {

    private final BecomeMemberActivity activity;
    /**
     * Raw List held by reference, not copied.
     */
    private final List items;

    private BecomeMemberItemListener(BecomeMemberActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public static PopBottomWindow.Builder.OnItemClickListener create(BecomeMemberActivity activity, List items) {
        return new BecomeMemberItemListener(activity, items);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onBuyTermSelected(items, view, position);
    }
}
