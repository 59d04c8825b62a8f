/*
 * Passes a view click straight to SearchResultAct.onVipClick with the clicked view. Instances are
 * built only through the static create method.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

final class SearchResultVipClickListener implements View.OnClickListener {
  private final SearchResultAct act;

  private SearchResultVipClickListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onClick(View p0) {
    act.onVipClick(p0);
  }

  public static View.OnClickListener create(SearchResultAct act) {
    return new SearchResultVipClickListener(act);
  }
}
