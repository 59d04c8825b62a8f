/*
 * Forwards editor actions from the text view it is set on to BindActivity.onMobileEditorAction and
 * returns its result, which tells the framework whether the action was consumed.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class BindMobileEditorListener implements TextView.OnEditorActionListener {
  private final BindActivity host;

  private BindMobileEditorListener(BindActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(BindActivity activity) {
    return new BindMobileEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onMobileEditorAction(textView, actionId, keyEvent);
  }
}
