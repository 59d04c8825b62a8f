package com.branolio.xizhi.company.detail;

import android.view.View;

final class CompanyInfoTextClickListener implements View.OnClickListener {
  private final CompanyInfoActivity activity;

  private final String text;

  private CompanyInfoTextClickListener(CompanyInfoActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static View.OnClickListener create(CompanyInfoActivity activity,
      String text) {
    return new CompanyInfoTextClickListener(activity, text);
  }

  @Override
  public void onClick(View view) {
    activity.onCallClick(text, view);
  }
}
