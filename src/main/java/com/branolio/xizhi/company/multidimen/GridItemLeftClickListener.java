/*
 * Forwards each click to the grid item layout's onLeftItemClick with the position fixed at
 * creation and the clicked view, so each position needs its own instance.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class GridItemLeftClickListener implements View.OnClickListener {

    private final MultiDimenActivity.GridItemLayout layout;
    private final int position;

    private GridItemLeftClickListener(MultiDimenActivity.GridItemLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    /**
     * The private constructor makes this factory the only way to build one.
     */
    public static View.OnClickListener create(MultiDimenActivity.GridItemLayout layout, int position) {
        return new GridItemLeftClickListener(layout, position);
    }

    @Override
    public void onClick(View view) {
        layout.onLeftItemClick(position, view);
    }
}
