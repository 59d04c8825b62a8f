/*
 * Forwards editor actions from the mobile field to RegisterActivity.onMobileEditorAction; on Done
 * that tries requestCaptcha and returns true only when the request is refused, consuming the
 * action.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterMobileEditorListener implements TextView.OnEditorActionListener {
  private final RegisterActivity host;

  private RegisterMobileEditorListener(RegisterActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(RegisterActivity activity) {
    return new RegisterMobileEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onMobileEditorAction(textView, actionId, keyEvent);
  }
}
