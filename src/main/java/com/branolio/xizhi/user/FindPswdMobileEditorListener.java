/*
 * Passes each editor action from its text view to FindPswdActivity.onMobileEditorAction and
 * returns that result; true marks the action consumed, false lets the framework's default handling
 * run.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class FindPswdMobileEditorListener implements TextView.OnEditorActionListener {
  private final FindPswdActivity host;

  private FindPswdMobileEditorListener(FindPswdActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(FindPswdActivity activity) {
    return new FindPswdMobileEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onMobileEditorAction(textView, actionId, keyEvent);
  }
}
