/*
 * Passes a view click straight to SearchResultAct.onRetryClick with the clicked view. Instances
 * are built only through the static create method.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

final class SearchResultRetryClickListener implements View.OnClickListener {
  private final SearchResultAct act;

  private SearchResultRetryClickListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onClick(View p0) {
    act.onRetryClick(p0);
  }

  public static View.OnClickListener create(SearchResultAct act) {
    return new SearchResultRetryClickListener(act);
  }
}
