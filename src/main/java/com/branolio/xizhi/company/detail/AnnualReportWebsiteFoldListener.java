/*
 * Forwards each click to AnnualReportActivity.toggleWebsiteContent with the ImageButton captured
 * at creation; the clicked view is not passed on.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;

final class AnnualReportWebsiteFoldListener implements View.OnClickListener {
  private final AnnualReportActivity activity;

  private final ImageButton button;

  private AnnualReportWebsiteFoldListener(AnnualReportActivity activity, ImageButton button) {
    this.activity = activity;
    this.button = button;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance, typed as a
   * plain View.OnClickListener.
   */
  public static View.OnClickListener create(AnnualReportActivity activity,
      ImageButton button) {
    return new AnnualReportWebsiteFoldListener(activity, button);
  }

  @Override
  public void onClick(View view) {
    activity.toggleWebsiteContent(button);
  }
}
