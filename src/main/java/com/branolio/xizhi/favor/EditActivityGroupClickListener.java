/*
 * Adapts taps on group headers of an expandable list to EditActivity: the factory wraps the
 * activity and each tap goes to its onGroupClick.
 */
package com.branolio.xizhi.favor;

import android.view.View;
import android.widget.ExpandableListView;

final class EditActivityGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final EditActivity activity;

    private EditActivityGroupClickListener(EditActivity activity) {
        this.activity = activity;
    }

    public static ExpandableListView.OnGroupClickListener create(EditActivity activity) {
        return new EditActivityGroupClickListener(activity);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) {
        // Returning true stops the list's own expand or collapse of that group.
        return activity.onGroupClick(parent, view, position, id);
    }
}
