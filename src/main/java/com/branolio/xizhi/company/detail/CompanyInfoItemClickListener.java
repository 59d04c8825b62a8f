/*
 * Forwards list item clicks to CompanyInfoActivity.onRollItemClick with all four arguments
 * unchanged: the adapter view, the row view, its position and its row id.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.AdapterView;

final class CompanyInfoItemClickListener implements AdapterView.OnItemClickListener {
  private final CompanyInfoActivity activity;

  private CompanyInfoItemClickListener(CompanyInfoActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener create(
      CompanyInfoActivity activity) {
    return new CompanyInfoItemClickListener(activity);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    activity.onRollItemClick(adapterView, view, i, l);
  }
}
