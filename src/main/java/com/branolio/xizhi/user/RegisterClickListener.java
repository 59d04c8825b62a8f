/*
 * Sends clicks on each captcha grid cell to RegisterActivity.onCaptchaGridClick, which reopens the
 * keyboard for the captcha input; buildCaptchaGrid attaches one per cell.
 */
package com.branolio.xizhi.user;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
  private final RegisterActivity host;

  private RegisterClickListener(RegisterActivity host) {
    this.host = host;
  }

  public static View.OnClickListener create(RegisterActivity activity) {
    return new RegisterClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    host.onCaptchaGridClick(view);
  }
}
