/*
 * Lets SearchJumpActivity act as the LoadMoreHandler for a load-more container: when the container
 * asks for more data, the request is handed to the activity's onLoadMore along with the container
 * itself.
 */
package com.branolio.xizhi.company.search;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

final class SearchJumpLoadMoreListener implements LoadMoreHandler {
  private final SearchJumpActivity activity;

  private SearchJumpLoadMoreListener(SearchJumpActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore(LoadMoreContainer p0) {
    activity.onLoadMore(p0);
  }

  public static LoadMoreHandler create(SearchJumpActivity activity) {
    return new SearchJumpLoadMoreListener(activity);
  }
}
