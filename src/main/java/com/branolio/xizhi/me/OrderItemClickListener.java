/*
 * Routes AdapterView item clicks to OrderActivity.onItemClick with parent, view, position and row
 * id unchanged.
 */
package com.branolio.xizhi.me;

import android.widget.AdapterView;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    private final OrderActivity activity;

    private OrderItemClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(OrderActivity activity) {
        return new OrderItemClickListener(activity);
    }

    /**
     * Only the activity is kept, so one instance can be set on several views.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
