/*
 * Forwards each click to AnnualReportActivity.toggleBasicInfoContent with the ImageButton captured
 * at creation; the clicked view itself is not passed on.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;

final class AnnualReportBasicInfoFoldListener implements View.OnClickListener {
  private final AnnualReportActivity activity;

  private final ImageButton button;

  private AnnualReportBasicInfoFoldListener(AnnualReportActivity activity, ImageButton button) {
    this.activity = activity;
    this.button = button;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance, typed as a
   * plain View.OnClickListener.
   */
  public static View.OnClickListener create(AnnualReportActivity activity,
      ImageButton button) {
    return new AnnualReportBasicInfoFoldListener(activity, button);
  }

  @Override
  public void onClick(View view) {
    activity.toggleBasicInfoContent(button);
  }
}
