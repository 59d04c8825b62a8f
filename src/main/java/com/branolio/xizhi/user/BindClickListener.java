/*
 * Routes every click on the view it is attached to into BindActivity.onCaptchaBoxClicked, passing
 * the clicked view; the host is fixed at creation.
 */
package com.branolio.xizhi.user;

import android.view.View;

final class BindClickListener implements View.OnClickListener {
  private final BindActivity host;

  private BindClickListener(BindActivity host) {
    this.host = host;
  }

  public static View.OnClickListener create(BindActivity activity) {
    return new BindClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    host.onCaptchaBoxClicked(view);
  }
}
