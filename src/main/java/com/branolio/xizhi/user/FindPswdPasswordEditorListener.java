/*
 * Passes each editor action from its text view to FindPswdActivity.onConfirmEditorAction and
 * returns the host's answer, so the host decides whether the action is consumed or left to default
 * handling.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class FindPswdPasswordEditorListener implements TextView.OnEditorActionListener {
  private final FindPswdActivity host;

  private FindPswdPasswordEditorListener(FindPswdActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(FindPswdActivity activity) {
    return new FindPswdPasswordEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onConfirmEditorAction(textView, actionId, keyEvent);
  }
}
