/*
 * Forwards each click to BusinessArchiveActivity.onBranchFoldClick, passing both the ImageButton
 * bound at creation and the view that was actually clicked, which need not be the same view.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;

final class BusinessArchiveBranchFoldListener implements View.OnClickListener {
  private final BusinessArchiveActivity activity;

  private final ImageButton button;

  private BusinessArchiveBranchFoldListener(BusinessArchiveActivity activity, ImageButton button) {
    this.activity = activity;
    this.button = button;
  }

  /**
   * The constructor is private, so this is the only way to build one; callers see just a
   * View.OnClickListener.
   */
  public static View.OnClickListener create(BusinessArchiveActivity activity,
      ImageButton button) {
    return new BusinessArchiveBranchFoldListener(activity, button);
  }

  @Override
  public void onClick(View view) {
    activity.onBranchFoldClick(button, view);
  }
}
