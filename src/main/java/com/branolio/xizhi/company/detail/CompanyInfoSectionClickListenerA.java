/*
 * Ties one SectionItem to a click handler that calls CompanyInfoActivity.onSectionLeftClick with
 * that item and the clicked view. CompanyInfoSectionClickListenerB sends the same kind of item to
 * onSectionRightClick instead.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CompanyInfoSectionClickListenerA implements View.OnClickListener {
  private final CompanyInfoActivity activity;

  private final CompanyInfoActivity.SectionItem sectionItem;

  private CompanyInfoSectionClickListenerA(CompanyInfoActivity activity,
      CompanyInfoActivity.SectionItem sectionItem) {
    this.activity = activity;
    this.sectionItem = sectionItem;
  }

  public static View.OnClickListener create(CompanyInfoActivity activity,
      CompanyInfoActivity.SectionItem sectionItem) {
    return new CompanyInfoSectionClickListenerA(activity, sectionItem);
  }

  @Override
  public void onClick(View view) {
    activity.onSectionLeftClick(sectionItem, view);
  }
}
