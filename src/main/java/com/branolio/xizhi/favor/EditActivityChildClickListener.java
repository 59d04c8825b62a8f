/*
 * Adapts taps on child rows of an expandable list to EditActivity: the factory wraps the activity,
 * and each tap goes unchanged to its onChildClick.
 */
package com.branolio.xizhi.favor;

import android.view.View;
import android.widget.ExpandableListView;

final class EditActivityChildClickListener implements ExpandableListView.OnChildClickListener {
    private final EditActivity activity;

    private EditActivityChildClickListener(EditActivity activity) {
        this.activity = activity;
    }

    public static ExpandableListView.OnChildClickListener create(EditActivity activity) {
        return new EditActivityChildClickListener(activity);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The activity's boolean is returned as-is; true tells the list the click was handled.
        return activity.onChildClick(parent, view, groupPosition, childPosition, id);
    }
}
