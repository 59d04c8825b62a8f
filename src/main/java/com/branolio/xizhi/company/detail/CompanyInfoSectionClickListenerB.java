/*
 * Ties one SectionItem to a click handler that calls CompanyInfoActivity.onSectionRightClick with
 * that item and the clicked view. CompanyInfoSectionClickListenerA does the same for
 * onSectionLeftClick, and the two differ only in the activity method they call.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class CompanyInfoSectionClickListenerB implements View.OnClickListener {
  private final CompanyInfoActivity activity;

  private final CompanyInfoActivity.SectionItem sectionItem;

  private CompanyInfoSectionClickListenerB(CompanyInfoActivity activity,
      CompanyInfoActivity.SectionItem sectionItem) {
    this.activity = activity;
    this.sectionItem = sectionItem;
  }

  public static View.OnClickListener create(CompanyInfoActivity activity,
      CompanyInfoActivity.SectionItem sectionItem) {
    return new CompanyInfoSectionClickListenerB(activity, sectionItem);
  }

  @Override
  public void onClick(View view) {
    activity.onSectionRightClick(sectionItem, view);
  }
}
