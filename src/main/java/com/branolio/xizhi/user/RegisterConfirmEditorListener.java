/*
 * Forwards editor actions from the confirm-password field to
 * RegisterActivity.onConfirmEditorAction; on Done that runs submitRegistration and returns true
 * when the submit is refused, keeping the action consumed.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterConfirmEditorListener implements TextView.OnEditorActionListener {
  private final RegisterActivity host;

  private RegisterConfirmEditorListener(RegisterActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(RegisterActivity activity) {
    return new RegisterConfirmEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onConfirmEditorAction(textView, actionId, keyEvent);
  }
}
