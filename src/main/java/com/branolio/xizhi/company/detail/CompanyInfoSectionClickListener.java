/*
 * Binds one Aspect value to a click handler, so a click calls CompanyInfoActivity.onAspectClick
 * with that Aspect and the clicked view; because the Aspect is fixed per instance, each Aspect
 * needs its own listener.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CompanyInfoSectionClickListener implements View.OnClickListener {
  private final CompanyInfoActivity activity;

  private final CompanyInfoActivity.Aspect aspect;

  private CompanyInfoSectionClickListener(CompanyInfoActivity activity, CompanyInfoActivity.Aspect aspect) {
    this.activity = activity;
    this.aspect = aspect;
  }

  public static View.OnClickListener create(CompanyInfoActivity activity,
      CompanyInfoActivity.Aspect aspect) {
    return new CompanyInfoSectionClickListener(activity, aspect);
  }

  @Override
  public void onClick(View view) {
    activity.onAspectClick(aspect, view);
  }
}
