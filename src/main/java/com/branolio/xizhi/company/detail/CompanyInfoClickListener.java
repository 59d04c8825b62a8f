/*
 * Sends every click on the view it is set on to CompanyInfoActivity.onFooterClick, passing the
 * clicked view unchanged; it keeps no state beyond the activity.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CompanyInfoClickListener implements View.OnClickListener {
  private final CompanyInfoActivity activity;

  private CompanyInfoClickListener(CompanyInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CompanyInfoActivity activity) {
    return new CompanyInfoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onFooterClick(view);
  }
}
