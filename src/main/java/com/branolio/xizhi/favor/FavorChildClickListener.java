/*
 * Adapts taps on child rows of an expandable list to FavorFragment: the factory wraps the
 * fragment, and each tap goes unchanged to its onChildClick.
 */
package com.branolio.xizhi.favor;

import android.view.View;
import android.widget.ExpandableListView;

final class FavorChildClickListener implements ExpandableListView.OnChildClickListener {
    private final FavorFragment fragment;

    private FavorChildClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    public static ExpandableListView.OnChildClickListener create(FavorFragment fragment) {
        return new FavorChildClickListener(fragment);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The fragment's boolean is returned as-is; true tells the list the click was handled.
        return fragment.onChildClick(parent, view, groupPosition, childPosition, id);
    }
}
