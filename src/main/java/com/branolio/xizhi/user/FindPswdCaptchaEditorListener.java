/*
 * Forwards each editor action from its text view, with action id and key event, to
 * FindPswdActivity.onCaptchaEditorAction and returns that result; true marks the action consumed,
 * false lets default handling run.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class FindPswdCaptchaEditorListener implements TextView.OnEditorActionListener {
  private final FindPswdActivity host;

  private FindPswdCaptchaEditorListener(FindPswdActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(FindPswdActivity activity) {
    return new FindPswdCaptchaEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onCaptchaEditorAction(textView, actionId, keyEvent);
  }
}
