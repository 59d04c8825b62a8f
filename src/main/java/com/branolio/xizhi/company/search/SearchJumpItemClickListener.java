/*
 * Forwards list item clicks to SearchJumpActivity.onItemClick with the adapter view, clicked row
 * view, position and row id untouched; the private constructor leaves the static create factory as
 * the only way to build one.
 */
package com.branolio.xizhi.company.search;

import android.view.View;
import android.widget.AdapterView;

final class SearchJumpItemClickListener implements AdapterView.OnItemClickListener {
  private final SearchJumpActivity activity;

  private SearchJumpItemClickListener(SearchJumpActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
    activity.onItemClick(p0, p1, p2, p3);
  }

  public static AdapterView.OnItemClickListener create(SearchJumpActivity activity) {
    return new SearchJumpItemClickListener(activity);
  }
}
