/*
 * Routes a dialog item click to SearchResultAct.onProvincePicked, passing the dialog and the
 * chosen index unchanged. The private constructor leaves create as the only way to obtain one.
 */
package com.branolio.xizhi.company.search;

import android.content.DialogInterface;

final class SearchResultProvinceClickListener implements DialogInterface.OnClickListener {
  private final SearchResultAct act;

  private SearchResultProvinceClickListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onClick(DialogInterface p0, int p1) {
    act.onProvincePicked(p0, p1);
  }

  public static DialogInterface.OnClickListener create(SearchResultAct act) {
    return new SearchResultProvinceClickListener(act);
  }
}
