/*
 * Forwards each click to CompanyInfoActivity.onCallClick with the text fixed at creation and the
 * clicked view, so each instance is tied to one text value.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CompanyInfoCallClickListener implements View.OnClickListener {
  private final CompanyInfoActivity activity;

  private final String text;

  private CompanyInfoCallClickListener(CompanyInfoActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  /**
   * The private constructor leaves this factory as the only way to build one.
   */
  public static View.OnClickListener create(CompanyInfoActivity activity,
      String text) {
    return new CompanyInfoCallClickListener(activity, text);
  }

  @Override
  public void onClick(View view) {
    activity.onCallClick(text, view);
  }
}
