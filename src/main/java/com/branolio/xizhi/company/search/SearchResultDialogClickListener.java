package com.branolio.xizhi.company.search;

import android.content.DialogInterface;

final class SearchResultDialogClickListener implements DialogInterface.OnClickListener {
  private final SearchResultAct act;

  private SearchResultDialogClickListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onClick(DialogInterface p0, int p1) {
    act.onProvincePicked(p0, p1);
  }

  public static DialogInterface.OnClickListener create(SearchResultAct act) {
    return new SearchResultDialogClickListener(act);
  }
}
