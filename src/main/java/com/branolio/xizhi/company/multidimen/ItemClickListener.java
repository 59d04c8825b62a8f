/*
 * Adapts the platform item-click callback to JumpResultActivity: each click is passed unchanged,
 * with parent, view, position and id, to the activity's own onItemClick. Instances can be built
 * only through create, because the constructor is private.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final JumpResultActivity activity;

    private ItemClickListener(JumpResultActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(JumpResultActivity activity) {
        return new ItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.activity.onItemClick(parent, view, position, id);
    } // end of onItemClick.
}
