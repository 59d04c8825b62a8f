/*
 * Forwards each click to AnnualReportActivity.onStockRightFoldClick, passing both the ImageButton
 * bound at creation and the view that was actually clicked, which need not be the same view.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;

final class AnnualReportStockRightFoldListener implements View.OnClickListener {
  private final AnnualReportActivity activity;

  private final ImageButton button;

  private AnnualReportStockRightFoldListener(AnnualReportActivity activity, ImageButton button) {
    this.activity = activity;
    this.button = button;
  }

  /**
   * The constructor is private, so this is the only way to build one; callers see just a
   * View.OnClickListener.
   */
  public static View.OnClickListener create(AnnualReportActivity activity,
      ImageButton button) {
    return new AnnualReportStockRightFoldListener(activity, button);
  }

  @Override
  public void onClick(View view) {
    activity.onStockRightFoldClick(button, view);
  }
}
