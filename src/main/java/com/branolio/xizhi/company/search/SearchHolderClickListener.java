/*
 * Adapts a SearchHolder to View.OnClickListener by passing each click, with the clicked view, to
 * the holder's handleItemClick; instances come only from create.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

final class SearchHolderClickListener implements View.OnClickListener {
  private final SearchHolder holder;

  private SearchHolderClickListener(SearchHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View p0) {
    holder.handleItemClick(p0);
  }

  public static View.OnClickListener create(SearchHolder holder) {
    return new SearchHolderClickListener(holder);
  }
}
