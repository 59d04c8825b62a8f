/*
 * Turns a click into a call to BusinessArchiveActivity.onIndicatorClick. It carries the button and
 * layout fixed at creation, so one activity method can serve many toggle pairs and still tell
 * which pair was tapped.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

final class BusinessArchiveToggleClickListener implements View.OnClickListener {
  private final BusinessArchiveActivity activity;

  private final ImageButton button;

  private final LinearLayout layout;

  private BusinessArchiveToggleClickListener(BusinessArchiveActivity activity, ImageButton button,
      LinearLayout layout) {
    this.activity = activity;
    this.button = button;
    this.layout = layout;
  }

  public static View.OnClickListener create(BusinessArchiveActivity activity,
      ImageButton button, LinearLayout layout) {
    return new BusinessArchiveToggleClickListener(activity, button, layout);
  }

  @Override
  public void onClick(View view) {
    // The stored pair is passed first and the clicked view last.
    activity.onIndicatorClick(button, layout, view);
  }
}
