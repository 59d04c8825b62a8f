/*
 * Forwards each click on a grid item to MultiDimenActivity.GridItemLayout.handleItemClick, along
 * with the item position fixed when the listener was created and the clicked view.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class GridItemLayoutClickListener implements View.OnClickListener {

    private final MultiDimenActivity.GridItemLayout layout;
    /**
     * Fixed at creation and final, so each grid item needs its own listener instance to report the
     * right index.
     */
    private final int position;

    private GridItemLayoutClickListener(MultiDimenActivity.GridItemLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    public static View.OnClickListener create(MultiDimenActivity.GridItemLayout layout, int position) {
        return new GridItemLayoutClickListener(layout, position);
    }

    @Override
    public void onClick(View view) {
        layout.handleItemClick(position, view);
    }
}
