/*
 * Relays load-more requests from the pull-to-refresh container to JumpResultActivity.onLoadMore,
 * passing the container through unchanged. The private constructor leaves the static create
 * factory as the only way to build one.
 */
package com.branolio.xizhi.company.multidimen;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

final class LoadMoreListener implements LoadMoreHandler {

    private final JumpResultActivity activity;

    public static LoadMoreHandler create(JumpResultActivity activity) {
        return new LoadMoreListener(activity);
    }

    private LoadMoreListener(JumpResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        this.activity.onLoadMore(frame);
    }
}
