/*
 * Adapts taps on group headers of an expandable list to FavorFragment: the factory wraps the
 * fragment and each tap goes to its onGroupClick.
 */
package com.branolio.xizhi.favor;

import android.view.View;
import android.widget.ExpandableListView;

final class FavorGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final FavorFragment fragment;

    private FavorGroupClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    public static ExpandableListView.OnGroupClickListener create(FavorFragment fragment) {
        return new FavorGroupClickListener(fragment);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) {
        // Returning true stops the list's own expand or collapse of that group.
        return fragment.onGroupClick(parent, view, position, id);
    }
}
