/*
 * Passes a view click straight to SearchResultAct.onSearchUpdateClick with the clicked view.
 * Instances are built only through the static create method.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

final class SearchResultUpdateClickListener implements View.OnClickListener {
  private final SearchResultAct act;

  private SearchResultUpdateClickListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onClick(View p0) {
    act.onSearchUpdateClick(p0);
  }

  public static View.OnClickListener create(SearchResultAct act) {
    return new SearchResultUpdateClickListener(act);
  }
}
