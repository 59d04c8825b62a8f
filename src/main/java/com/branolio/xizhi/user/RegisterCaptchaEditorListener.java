/*
 * Forwards each editor action from the captcha field to RegisterActivity.onCaptchaEditorAction,
 * which submits on Done through handleCaptchaAction, and returns its result to the framework as
 * the consumed flag.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterCaptchaEditorListener implements TextView.OnEditorActionListener {
  private final RegisterActivity host;

  private RegisterCaptchaEditorListener(RegisterActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(RegisterActivity activity) {
    return new RegisterCaptchaEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onCaptchaEditorAction(textView, actionId, keyEvent);
  }
}
