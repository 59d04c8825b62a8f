/*
 * Sends every click on the view it is attached to into FindPswdActivity.onCaptchaFieldTap with
 * that view; the static create method is the only way to build one.
 */
package com.branolio.xizhi.user;

import android.view.View;

final class FindPswdClickListener implements View.OnClickListener {
  private final FindPswdActivity host;

  private FindPswdClickListener(FindPswdActivity host) {
    this.host = host;
  }

  public static View.OnClickListener create(FindPswdActivity activity) {
    return new FindPswdClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    host.onCaptchaFieldTap(view);
  }
}
