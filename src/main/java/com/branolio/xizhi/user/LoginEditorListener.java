/*
 * Forwards each editor action to LoginActivity.onEditorAction with unchanged arguments and returns
 * its result; the host is fixed at creation through the static factory and never changes.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorListener implements TextView.OnEditorActionListener {
  private final LoginActivity host;

  private LoginEditorListener(LoginActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(LoginActivity activity) {
    return new LoginEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onEditorAction(textView, actionId, keyEvent);
  }
}
