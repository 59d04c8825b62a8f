/*
 * Forwards each editor action from its text view to BindActivity.onConfirmEditorAction and returns
 * that boolean; true tells the framework the action was consumed, false leaves default handling to
 * run.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class BindPasswordEditorListener implements TextView.OnEditorActionListener {
  private final BindActivity host;

  private BindPasswordEditorListener(BindActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(BindActivity activity) {
    return new BindPasswordEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onConfirmEditorAction(textView, actionId, keyEvent);
  }
}
