package com.branolio.xizhi.company.search;

import android.view.View;

final class SearchResultFilterClickListener implements View.OnClickListener {
  private final SearchResultAct act;

  private SearchResultFilterClickListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onClick(View p0) {
    act.onSearchUpdateClick(p0);
  }

  public static View.OnClickListener create(SearchResultAct act) {
    return new SearchResultFilterClickListener(act);
  }
}
